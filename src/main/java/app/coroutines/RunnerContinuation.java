package app.coroutines;

public final class RunnerContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public j8.i_2 saved;
    public Object result;
    public int label;
    public final a2.d_2 owner;

    public RunnerContinuation(a2.d_2 owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume, so w reads its state from this frame rather than its null
        // arguments.
        this.label |= Integer.MIN_VALUE;
        return this.owner.w(null, this);
    }
}
