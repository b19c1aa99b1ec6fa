// Stand-in for the Flutter embedding's MethodChannel (not served): b sets the channel's handler on
// the messenger.
package v6;

import m0.q_2;

public final class p_2 {
    public final q_2 messenger;
    public final String name;

    public p_2(q_2 messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void b(n_2 handler) {
        messenger.handlers.put(name, handler);
    }
}
