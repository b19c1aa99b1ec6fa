/*
 * Holds a saved value and the step label while ConnectivityStreamHandler's w method is suspended;
 * resuming stores the incoming result, makes label negative by setting its top bit, and calls w
 * again with null and this continuation.
 */
package app.coroutines;

public final class RunnerContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public j8.i_2 saved;
    public Object result;
    public int label;
    public final app.media.ConnectivityStreamHandler owner;

    public RunnerContinuation(app.media.ConnectivityStreamHandler owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.w(null, this);
    }
}
