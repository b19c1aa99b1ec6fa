/*
 * The Object return follows Kotlin's suspend form and may be COROUTINE_SUSPENDED rather than a
 * result.
 */
package app.coroutines;

/**
 * Owner that EmitterContinuation resumes: collects into the producer scope.
 */
public interface ChannelSource {
    Object collectTo(kotlinx.coroutines.channels.ProducerScope scope, kotlin.coroutines.Continuation continuation);
}
