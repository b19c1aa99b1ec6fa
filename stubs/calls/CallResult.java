// Stand-in: the Flutter embedding's method-channel result as another part of the code names it
// (not served). The embedding stand-in's result (v6.o_2) implements it.
package calls;

public interface CallResult {
    void success(Object value);

    void error(String code, String message, Object details);
}
