/*
 * Defers sending a fixed value to a bridge Reply; first must be the Reply, and second is passed
 * unchanged.
 */
package tasks;

import bridge.Reply;

/**
 * Kind 27 sends the value to the reply.
 */
public final class ReplyTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public ReplyTask(int kind, Object obj, Object obj2) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void run() {
        ((Reply) this.first).send(this.second);
    }
}
