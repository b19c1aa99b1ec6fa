/*
 * When run, records the Throwable as the Manager's error; Manager.finish runs it right after
 * marking the request finished.
 */
package manager;

/**
 * Kind 0 hands the error to the manager.
 */
public final class ErrorCallback implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public ErrorCallback(int kind, Object obj, Object obj2) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void run() {
        ((Manager) this.first).error = (Throwable) this.second;
    }
}
