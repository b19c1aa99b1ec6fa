// Stand-in for the Flutter engine's Dart executor (not served): r is the binary messenger.
package l;

import m0.q_2;

public final class j_2 {
    public final q_2 r = new q_2();
}
