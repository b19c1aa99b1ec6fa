package app.coroutines;

/**
 * Source that CoroutineHandle wraps and JobContinuation resumes.
 */
public interface SharedFlowSource extends SuspendRunner {
}
