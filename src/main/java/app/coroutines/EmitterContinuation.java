/*
 * Keeps a ProducerScope and the step label while ChannelSource.collectTo is suspended; on resume,
 * invokeSuspend stores the incoming result, sets label's sign bit so the value is negative, and
 * calls collectTo again with a null first argument and itself.
 */
package app.coroutines;

public final class EmitterContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public kotlinx.coroutines.channels.ProducerScope saved;
    public Object result;
    public int label;
    public final ChannelSource owner;

    public EmitterContinuation(ChannelSource owner, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.collectTo(null, this);
    }
}
