/*
 * Keeps an emitter, a receive channel, its iterator and a consume flag while
 * FlowOperations.emitAllFrom is suspended; on resume it stores the result, sets label's sign bit
 * and re-enters emitAllFrom with null, null, false and itself.
 */
package app.coroutines;

public final class FlowContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public SuspendEmitter emitter;
    public kotlinx.coroutines.channels.ReceiveChannel source;
    public kotlinx.coroutines.channels.ChannelIterator cursor;
    public boolean consume;
    public Object result;
    public int label;

    public FlowContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return FlowOperations.emitAllFrom(null, null, false, this);
    }
}
