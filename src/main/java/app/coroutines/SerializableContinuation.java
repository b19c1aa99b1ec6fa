/*
 * Keeps an emitter, a Serializable value and an index for a suspended call to the owner's w
 * method; invokeSuspend saves the resumed result, sets label's sign bit so it reads as negative,
 * and re-enters w with a null first argument and itself.
 */
package app.coroutines;

import b5.f0_2;

import java.io.Serializable;

public final class SerializableContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public SuspendEmitter emitter;
    public Serializable savedValue;
    public int savedIndex;
    public final f0_2 owner;

    public SerializableContinuation(f0_2 owner, kotlin.coroutines.Continuation continuation) {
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
