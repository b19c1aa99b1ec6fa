package app.coroutines;

public final class FlowContinuation extends o7.c_2 {
    public SuspendEmitter emitter;
    public h8.g_2 source;
    public h8.b_2 cursor;
    public boolean consume;
    public Object result;
    public int label;

    public FlowContinuation(m7.c_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object j(Object result) {
        this.result = result;
        // The null and false arguments are placeholders. On resume, emitter, source, cursor and
        // consume are restored from this frame.
        this.label |= Integer.MIN_VALUE;
        return FlowOperations.emitAllFrom(null, null, false, this);
    }
}
