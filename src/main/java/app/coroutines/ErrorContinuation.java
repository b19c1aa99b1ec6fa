package app.coroutines;

public final class ErrorContinuation extends o7.c_2 {
    public Throwable error;
    public Object result;
    public int label;

    public ErrorContinuation(m7.c_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object j(Object result) {
        this.result = result;
        // The sign bit flags a resume. The null arguments are restored from this frame's fields.
        this.label |= Integer.MIN_VALUE;
        return FlowOperations.collectCatching(null, null, null, this);
    }
}
