/*
 * Plain fields with no locking; finish is static and takes the manager as an argument.
 */
package manager;

/**
 * Holds the one active request, and the error that ended the last one.
 */
public final class Manager {
    public Request active;
    public Throwable error;

    /** Ends the request, then runs the callback. */
    public static void finish(Manager manager, Request request, boolean succeeded, Throwable cause, ErrorCallback callback, int defaults) {
        // Set first, so whatever the callback runs already sees the request ended.
        request.finished = true;
        callback.run();
    }
}
