/*
 * Carries the emitter, a saved value and an index for the owner's suspended w call; on resume it
 * stores the result, sets label's sign bit and calls w again, passing null and this continuation.
 */
package app.coroutines;

import b5.f0_2;

public final class StateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public SuspendEmitter emitter;
    public j8.i_2 saved;
    public int savedIndex;
    public final f0_2 owner;

    public StateContinuation(f0_2 owner, kotlin.coroutines.Continuation continuation) {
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
