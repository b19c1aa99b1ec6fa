// Stand-in for the Flutter engine's binary messenger (not served). Channels register their
// handlers here by name; the Dart side (the example and the tests) calls a method on a channel and
// reads the reply, and listens to or cancels an event channel. Values pass as they are, with no
// codec in between.
package m0;

import java.util.HashMap;
import java.util.Map;

import b7.r_2;
import v6.g_2;
import v6.m_2;
import v6.n_2;
import v6.o_2;

public final class q_2 {
    public final Map<String, n_2> handlers = new HashMap<>();
    public final Map<String, r_2.StreamHandler> streams = new HashMap<>();

    /**
     * Calls method on the named channel. The returned result holds the reply once the handler
     * gives it; a channel with no handler answers not implemented, and a handler that throws
     * answers the error "error", as the embedding does.
     */
    public o_2 invokeMethod(String channel, String method, Object arguments) {
        o_2 result = new o_2();
        n_2 handler = handlers.get(channel);
        if (handler == null) {
            result.a();
            return result;
        }
        try {
            handler.onMethodCall(new m_2(method, arguments), result);
        } catch (Exception e) {
            result.b("error", e.getMessage(), null);
        }
        return result;
    }

    public void listen(String channel, Object arguments, g_2 events) {
        streams.get(channel).onListen(arguments, events);
    }

    public void cancel(String channel, Object arguments) {
        streams.get(channel).onCancel(arguments);
    }
}
