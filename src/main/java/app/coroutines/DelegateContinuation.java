/*
 * Carries a suspended call of the owner's e method across a pause, with a saved object and an
 * index; invokeSuspend records the resumed result, sets label's sign bit and re-enters e, passing
 * null and this continuation.
 */
package app.coroutines;

public final class DelegateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public Object saved;
    public int savedIndex;
    public final d7.m_2 owner;

    public DelegateContinuation(d7.m_2 owner, kotlin.coroutines.Continuation continuation) {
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
