/*
 * Keeps one saved value and the step label while the owner's e method is suspended; invokeSuspend
 * stores the result, sets label's sign bit and calls e again with null and itself.
 */
package app.coroutines;

public final class ValueContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object saved;
    public Object result;
    public int label;
    public final d7.q_2 owner;

    public ValueContinuation(d7.q_2 owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.e(null, this);
    }
}
