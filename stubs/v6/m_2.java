// Stand-in for the Flutter embedding's MethodCall (not served): a is the method name, a(key) reads
// one argument from the argument map.
package v6;

import java.util.Map;

import calls.ChannelCall;

public final class m_2 implements ChannelCall {
    public final String a;
    public final Object arguments;

    public m_2(String method, Object arguments) {
        this.a = method;
        this.arguments = arguments;
    }

    @SuppressWarnings("unchecked")
    public <T> T a(String key) {
        // Reads only a Map; the embedding's MethodCall also reads a JSONObject.
        return arguments == null ? null : (T) ((Map<?, ?>) arguments).get(key);
    }

    @Override
    public Object argument(String key) {
        return a(key);
    }
}
