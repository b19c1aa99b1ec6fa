// Stand-in for the Flutter embedding's EventChannel (not served): l0 sets the channel's stream
// handler on the messenger.
package b7;

import m0.q_2;
import v6.g_2;

public final class r_2 {
    public final q_2 messenger;
    public final String name;

    public r_2(q_2 messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void l0(StreamHandler handler) {
        messenger.streams.put(name, handler);
    }

    public interface StreamHandler {
        void onListen(Object arguments, g_2 events);

        void onCancel(Object arguments);
    }
}
