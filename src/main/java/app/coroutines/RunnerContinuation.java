package app.coroutines;

public final class RunnerContinuation extends o7.c_2 {
    public j8.i_2 saved;
    public Object result;
    public int label;
    public final a2.d_2 owner;

    public RunnerContinuation(a2.d_2 owner, m7.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object j(Object result) {
        this.result = result;
        // The sign bit marks a resume, so w reads its state from this frame rather than its null
        // arguments.
        this.label |= Integer.MIN_VALUE;
        return this.owner.w(null, this);
    }
}
