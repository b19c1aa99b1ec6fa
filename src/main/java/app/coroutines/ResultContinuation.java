/*
 * Keeps an ObjectRef and a FirstValueEmitter for a suspended FlowOperations.firstValue;
 * invokeSuspend records the resumed result, sets label's sign bit, and calls firstValue again with
 * null and this object.
 */
package app.coroutines;

public final class ResultContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public kotlin.jvm.internal.Ref.ObjectRef ref;
    public FirstValueEmitter saved;
    public Object result;
    public int label;

    public ResultContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return FlowOperations.firstValue(null, this);
    }
}
