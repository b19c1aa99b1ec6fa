package app.coroutines;

public final class EmitterContinuation extends o7.c_2 {
    public h8.q_2 saved;
    public Object result;
    public int label;
    public final ChannelSource owner;

    public EmitterContinuation(ChannelSource owner, o7.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object j(Object result) {
        this.result = result;
        // The sign bit flags a resume. collectTo then restores saved state from this frame,
        // ignoring the null argument.
        this.label |= Integer.MIN_VALUE;
        return this.owner.collectTo(null, this);
    }
}
