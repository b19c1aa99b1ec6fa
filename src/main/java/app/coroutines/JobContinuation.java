/*
 * Keeps the emitter, an AtomicHolder, a Job and two saved values while SharedFlowSource.runSuspend
 * is suspended; on resume it stores the result, sets label's sign bit, calls runSuspend with a
 * null emitter, then always returns COROUTINE_SUSPENDED rather than what runSuspend returned.
 */
package app.coroutines;

import kotlinx.coroutines.Job;

public final class JobContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public SuspendEmitter emitter;
    public AtomicHolder holder;
    public Job job;
    public Object savedValue;
    public Object savedState;
    public Object result;
    public int label;
    public final SharedFlowSource owner;

    public JobContinuation(SharedFlowSource owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        this.owner.runSuspend(null, this);
        return kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
