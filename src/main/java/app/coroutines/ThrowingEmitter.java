/*
 * Fails every emit by throwing the Throwable it was built with, unchanged.
 */
package app.coroutines;

public final class ThrowingEmitter implements SuspendEmitter {
    public final Throwable error;

    public ThrowingEmitter(Throwable error) {
        this.error = error;
    }

    @Override
    public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        // rethrow always throws, so the outer throw never receives a value; it only lets emit end
        // without a return statement.
        throw rethrow(error);
    }

    // Rethrows any throwable unchanged, including checked ones, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
