package app.coroutines;

import b5.f0_2;

public final class DeferredContinuation extends o7.c_2 {
    public Object result;
    public int label;
    public d7.m_2 saved;
    public final f0_2 owner;

    public DeferredContinuation(f0_2 owner, m7.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object j(Object result) {
        this.result = result;
        // The sign bit flags a resume. owner.w then takes saved from this frame rather than its
        // arguments.
        this.label |= Integer.MIN_VALUE;
        return this.owner.w(null, this);
    }
}
