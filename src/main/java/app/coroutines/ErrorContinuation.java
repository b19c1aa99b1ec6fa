/*
 * Holds a Throwable and the step label for a suspended FlowOperations.collectCatching; resuming
 * stores the result, sets label's top bit and calls collectCatching again with three nulls and
 * this continuation.
 */
package app.coroutines;

public final class ErrorContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Throwable error;
    public Object result;
    public int label;

    public ErrorContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return FlowOperations.collectCatching(null, null, null, this);
    }
}
