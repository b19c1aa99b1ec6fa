/*
 * Declares one call taking a SuspendEmitter, in Kotlin's suspend form with a continuation.
 */
package b5;

import app.coroutines.SuspendEmitter;

/**
 * Owner that DeferredContinuation, SerializableContinuation and StateContinuation resume.
 */
public interface f0_2 {
    Object w(SuspendEmitter emitter, kotlin.coroutines.Continuation continuation);
}
