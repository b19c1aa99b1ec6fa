package app.coroutines;

public final class ResultContinuation extends o7.c_2 {
    public w7.n_2 ref;
    public a4.a_2 saved;
    public Object result;
    public int label;

    public ResultContinuation(m7.c_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object j(Object result) {
        this.result = result;
        // The sign bit flags a resume. firstValue restores ref and saved from this frame.
        this.label |= Integer.MIN_VALUE;
        return FlowOperations.firstValue(null, this);
    }
}
