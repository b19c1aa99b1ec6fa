// Stand-in: the Flutter embedding's method-channel result as another part of the code names it
// (not served); it is the same result as u6.l_2. The embedding stand-in's result (v6.o_2)
// implements it.
package bridge;

import u6.l_2;

public interface Reply extends l_2 {
    void send(Object value);
}
