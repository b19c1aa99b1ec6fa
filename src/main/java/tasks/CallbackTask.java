/*
 * Adapts an events.Callback to Runnable; first must hold a Callback, or run fails with
 * ClassCastException.
 */
package tasks;

import events.Callback;

/**
 * Kind 16 runs the callback.
 */
public final class CallbackTask implements Runnable {
    public final int kind;
    public final Object first;

    public CallbackTask(int kind, Object obj) {
        this.kind = kind;
        this.first = obj;
    }

    @Override
    public final void run() {
        ((Callback) this.first).run();
    }
}
