/*
 * FlowOperations.firstValue shares the ObjectRef with this emitter and reads it after catching the
 * abort.
 */
package app.coroutines;

import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.flow.internal.AbortFlowException;

/**
 * Keeps the first value it is given and stops the collection by throwing an abort that names this
 * emitter.
 */
public final class FirstValueEmitter implements SuspendEmitter {
    public final Ref.ObjectRef ref;

    public FirstValueEmitter(Ref.ObjectRef ref) {
        this.ref = ref;
    }

    @Override
    public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        ref.element = value;
        // Naming this emitter lets checkOwnership tell its abort from another's, and emit never
        // returns normally.
        throw new AbortFlowException(this);
    }
}
