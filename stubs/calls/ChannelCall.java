// Stand-in: the Flutter embedding's MethodCall as another part of the code names it (not served).
// The embedding stand-in's call (v6.m_2) implements it.
package calls;

public interface ChannelCall {
    Object argument(String key);
}
