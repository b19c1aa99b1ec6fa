package app.coroutines;

public final class DelegateContinuation extends o7.c_2 {
    public Object result;
    public int label;
    public Object saved;
    public int savedIndex;
    public final d7.m_2 owner;

    public DelegateContinuation(d7.m_2 owner, m7.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object j(Object result) {
        this.result = result;
        // The sign bit marks a resume. e restores saved and savedIndex from here, not from its
        // null argument.
        this.label |= Integer.MIN_VALUE;
        return this.owner.e(null, this);
    }
}
