/*
 * Adapts a SharedFlowSource to SuspendRunner by passing each runSuspend call straight to it, then
 * always returns COROUTINE_SUSPENDED, whatever the delegate itself returned.
 */
package app.coroutines;

import kotlinx.coroutines.Job;

public final class CoroutineHandle implements SuspendRunner, j8.f_2 {
    public final SharedFlowSource delegate;
    private final Job job = null;

    public CoroutineHandle(SharedFlowSource delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object runSuspend(SuspendEmitter emitter, kotlin.coroutines.Continuation continuation) {
        delegate.runSuspend(emitter, continuation);
        return kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
