package tasks;

import bridge.Reply;

/**
 * Kind 27 sends the value to the reply.
 */
public final class Call implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public Call(int kind, Object obj, Object obj2) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void run() {
        ((Reply) this.first).send(this.second);
    }
}
