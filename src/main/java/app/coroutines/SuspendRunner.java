/*
 * Runs suspendable work given a SuspendEmitter and the caller's continuation.
 */
package app.coroutines;

public interface SuspendRunner {
    Object runSuspend(SuspendEmitter emitter, kotlin.coroutines.Continuation continuation);
}
