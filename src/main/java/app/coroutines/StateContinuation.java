package app.coroutines;

import b5.f0_2;

/**
 * Frame for owner.w holding the emitter, saved state and index. The sign bit of label marks a
 * resume.
 */
public final class StateContinuation extends o7.c_2 {
    public Object result;
    public int label;
    public SuspendEmitter emitter;
    public j8.i_2 saved;
    public int savedIndex;
    public final f0_2 owner;

    public StateContinuation(f0_2 owner, m7.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object j(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.w(null, this);
    }
}
