package tasks;

import events.Callback;

/**
 * Kind 16 runs the callback.
 */
public final class Task implements Runnable {
    public final int kind;
    public final Object first;

    public Task(int kind, Object obj) {
        this.kind = kind;
        this.first = obj;
    }

    @Override
    public final void run() {
        ((Callback) this.first).run();
    }
}
