/*
 * Coroutine state machines written out by hand. Each method keeps its state in a continuation
 * frame of its own type and returns COROUTINE_SUSPENDED when a callee suspends. It is then called
 * again with that frame on resume. The label says where to continue, and the resumed result is
 * checked for failure first. firstValue works with FirstValueEmitter through a shared ObjectRef
 * that the emitter fills.
 */
package app.coroutines;

import java.util.NoSuchElementException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.channels.ChannelsKt;
import kotlinx.coroutines.channels.ReceiveChannel;
import kotlinx.coroutines.flow.internal.AbortFlowException;
import kotlinx.coroutines.flow.internal.FlowExceptions_commonKt;

/**
 * Suspending flow helpers. A call with the sign bit set on its frame's label is a resume: its
 * arguments are placeholders and the state comes back from the frame.
 */
public final class FlowOperations {
    /**
     * Private sentinel, so null can still be a real first value.
     */
    private static final Object NO_VALUE = new Object();

    private FlowOperations() {
    }

    /** Emits every element received from channel, then cancels the channel when consume is set. */
    public static Object emitAllFrom(SuspendEmitter emitter, ReceiveChannel channel, boolean consume, Continuation continuation) {
        FlowContinuation frame;
        // Only this method's own frame type with the sign bit set is a resume; otherwise a new
        // frame wraps the caller's continuation.
        if (continuation instanceof FlowContinuation && (((FlowContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (FlowContinuation) continuation;
            // Subtracting MIN_VALUE clears just the flag: a flagged label 1 is -2147483647, and
            // -2147483647 minus MIN_VALUE is 1.
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new FlowContinuation(continuation);
        }
        // On a resume this holds what the suspended callee produced: the Boolean from hasNext at
        // label 1, or the ignored emit result at label 2.
        Object hasNext = frame.result;
        try {
            switch (frame.label) {
                case 0:
                    ResultKt.throwOnFailure(hasNext);
                    // Arguments move into the frame because a resumed call gets placeholders
                    // instead.
                    frame.emitter = emitter;
                    frame.source = channel;
                    frame.consume = consume;
                    frame.cursor = channel.iterator();
                    hasNext = null;
                    break;
                case 1:
                    ResultKt.throwOnFailure(hasNext);
                    // Resumed from hasNext: the Boolean is kept, so the loop uses it without
                    // asking again.
                    break;
                case 2:
                    ResultKt.throwOnFailure(hasNext);
                    hasNext = null;
                    break;
                default:
                    throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
            while (true) {
                if (hasNext == null) {
                    // The label is set before each suspending call so the resume lands in the
                    // matching case.
                    frame.label = 1;
                    hasNext = frame.cursor.hasNext(frame);
                    // Returning here skips the cancel below, and the channel stays as it is until
                    // the resumed call finishes or fails.
                    if (hasNext == CoroutineSingletons.COROUTINE_SUSPENDED) return hasNext;
                }
                if (!(Boolean) hasNext) break;
                frame.label = 2;
                if (frame.emitter.emit(frame.cursor.next(), frame) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED;
                }
                hasNext = null;
            }
        } catch (Throwable t) {
            // A failure from hasNext, next or emit cancels a consumed channel with it as cause
            // before rethrowing; without consume the channel stays open.
            if (frame.consume) ChannelsKt.cancelConsumed(frame.source, t);
            throw t;
        }
        // A normal end cancels a consumed channel too, with no cause.
        if (frame.consume) ChannelsKt.cancelConsumed(frame.source, null);
        return Unit.INSTANCE;
    }

    /** Runs action(emitter, error); whatever it throws carries error as suppressed. */
    public static Object collectCatching(SuspendEmitter emitter, Function3 action, Throwable error, Continuation continuation) {
        ErrorContinuation frame;
        if (continuation instanceof ErrorContinuation && (((ErrorContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (ErrorContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new ErrorContinuation(continuation);
        }
        try {
            switch (frame.label) {
                case 0:
                    ResultKt.throwOnFailure(frame.result);
                    // Saved because the catch needs it and a resumed call gets a placeholder.
                    frame.error = error;
                    frame.label = 1;
                    if (action.invoke(emitter, error, frame) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return CoroutineSingletons.COROUTINE_SUSPENDED;
                    }
                    break;
                case 1:
                    // A failed action arrives as a failed result, so this throw reaches the catch
                    // and gets error attached too.
                    ResultKt.throwOnFailure(frame.result);
                    break;
                default:
                    throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
        } catch (Throwable t) {
            // Skipping null and t itself keeps addSuppressed from failing, since Throwable rejects
            // both null and self-suppression.
            if (frame.error != null && frame.error != t) t.addSuppressed(frame.error);
            throw t;
        }
        return Unit.INSTANCE;
    }

    /** Answers the first value that source emits and stops it, or fails when it emits none. */
    public static Object firstValue(SuspendRunner source, Continuation continuation) {
        ResultContinuation frame;
        if (continuation instanceof ResultContinuation && (((ResultContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (ResultContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new ResultContinuation(continuation);
        }
        try {
            switch (frame.label) {
                case 0:
                    ResultKt.throwOnFailure(frame.result);
                    frame.ref = new Ref.ObjectRef();
                    frame.ref.element = NO_VALUE;
                    // Kept in the frame so a resumed call can still read the value and check
                    // ownership.
                    frame.saved = new FirstValueEmitter(frame.ref);
                    frame.label = 1;
                    if (source.runSuspend(frame.saved, frame) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return CoroutineSingletons.COROUTINE_SUSPENDED;
                    }
                    break;
                case 1:
                    ResultKt.throwOnFailure(frame.result);
                    break;
                default:
                    throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
        } catch (AbortFlowException e) {
            // checkOwnership rethrows an abort owned by another emitter, so only this call's own
            // abort is swallowed.
            FlowExceptions_commonKt.checkOwnership(e, frame.saved);
        }
        // A null emission counts as a value, since only the sentinel means nothing came.
        if (frame.ref.element == NO_VALUE) throw new NoSuchElementException("Expected at least one element");
        return frame.ref.element;
    }
}
