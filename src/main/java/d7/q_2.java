/*
 * Same shape as d7.m_2: one value and a continuation, returning Object.
 */
package d7;

/**
 * Owner that ValueContinuation resumes.
 */
public interface q_2 {
    Object e(Object value, kotlin.coroutines.Continuation continuation);
}
