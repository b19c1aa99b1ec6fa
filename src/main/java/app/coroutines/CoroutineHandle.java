package app.coroutines;

import f8.q0_2;

public final class CoroutineHandle implements SuspendRunner, j8.f_2 {
    public final SharedFlowSource delegate;
    private final q0_2 job = null;

    public CoroutineHandle(SharedFlowSource delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object runSuspend(SuspendEmitter emitter, m7.c_2 continuation) {
        // The delegate's return value is discarded, so callers always see suspension, even if the
        // delegate finished synchronously.
        delegate.runSuspend(emitter, continuation);
        return n7.a_2.COROUTINE_SUSPENDED;
    }
}
