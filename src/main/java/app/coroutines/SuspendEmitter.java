/*
 * Receives one value per emit call, taking a continuation so the call can suspend.
 */
package app.coroutines;

public interface SuspendEmitter {
    Object emit(Object value, kotlin.coroutines.Continuation continuation);
}
