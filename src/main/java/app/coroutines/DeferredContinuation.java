/*
 * Keeps the resumed result, a step label and one saved value while the owner's w method is
 * suspended; invokeSuspend stores the incoming result, sets label's sign bit so it reads negative,
 * and calls w again with null and itself.
 */
package app.coroutines;

import b5.f0_2;

public final class DeferredContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public d7.m_2 saved;
    public final f0_2 owner;

    public DeferredContinuation(f0_2 owner, kotlin.coroutines.Continuation continuation) {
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
