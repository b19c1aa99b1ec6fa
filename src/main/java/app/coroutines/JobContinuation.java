package app.coroutines;

import f8.q0_2;

public final class JobContinuation extends o7.c_2 {
    public SuspendEmitter emitter;
    public AtomicHolder holder;
    public q0_2 job;
    public Object savedValue;
    public Object savedState;
    public Object result;
    public int label;
    public final SharedFlowSource owner;

    public JobContinuation(SharedFlowSource owner, m7.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object j(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Unlike the other frames, the resume result is dropped and suspension is always reported
        // to the caller.
        this.owner.runSuspend(null, this);
        return n7.a_2.COROUTINE_SUSPENDED;
    }
}
