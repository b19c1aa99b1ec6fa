/*
 * An Outcome carrying the Throwable that caused it.
 */
package result;

public final class Failure implements Outcome {
    public final Throwable cause;

    public Failure(Throwable cause) {
        this.cause = cause;
    }
}
