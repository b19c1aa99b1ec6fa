/*
 * One untyped call in Kotlin's suspend form: a value plus a continuation.
 */
package d7;

/**
 * Owner that DelegateContinuation resumes.
 */
public interface m_2 {
    Object e(Object value, kotlin.coroutines.Continuation continuation);
}
