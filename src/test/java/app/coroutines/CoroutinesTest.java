/*
 * Drives the hand-written coroutine frames and flow helpers directly, with no dispatcher or scope.
 * Each test passes a Completion as the outermost continuation, so a value appears there only when
 * the whole chain resumes it. The direct return value shows whether a call finished or suspended.
 * Suspension is staged by emitters that return COROUTINE_SUSPENDED and keep the continuation for
 * the test to resume by hand. Robolectric supplies MainActivity and a main looper the test can
 * drain.
 */
package app.coroutines;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import ir.privoro.privoro.MainActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoroutinesTest {
    private static final Object SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;

    /** The completion of a coroutine: records the one outcome it is resumed with. */
    static final class Completion implements Continuation<Object> {
        /**
         * Separates never resumed from resumed with null.
         */
        boolean resumed;
        Object outcome;

        @Override
        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        @Override
        public void resumeWith(Object result) {
            resumed = true;
            outcome = result;
        }

        Object value() {
            // A successful Kotlin Result is the bare value, so only a failure is rethrown, letting
            // a test fail with the real exception.
            kotlin.ResultKt.throwOnFailure(outcome);
            return outcome;
        }
    }

    @Test
    public void resumingAFrameReentersItsOwnerWithItsSavedState() {
        Completion done = new Completion();
        Object saved = new Object();
        // Each owner answers what it found: a placeholder argument, the resume flag, its saved state and the result.
        DeferredContinuation deferred = new DeferredContinuation((emitter, c) -> List.of(emitter == null,
                ((DeferredContinuation) c).label < 0, ((DeferredContinuation) c).saved, ((DeferredContinuation) c).result), done);
        // Set after construction, so the owner must read it from the frame at resume time.
        deferred.saved = (value, c) -> null;
        deferred.resumeWith("r");
        // done is shared and each resume overwrites its outcome, so every check reads only the
        // frame just resumed.
        assertEquals(List.of(true, true, deferred.saved, "r"), done.value());

        DelegateContinuation delegate = new DelegateContinuation((value, c) -> List.of(value == null,
                ((DelegateContinuation) c).label < 0, ((DelegateContinuation) c).saved, ((DelegateContinuation) c).savedIndex), done);
        delegate.saved = saved;
        delegate.savedIndex = 3;
        delegate.resumeWith("r");
        assertEquals(List.of(true, true, saved, 3), done.value());

        ValueContinuation value = new ValueContinuation((v, c) -> List.of(v == null,
                ((ValueContinuation) c).label < 0, ((ValueContinuation) c).saved), done);
        value.saved = saved;
        value.resumeWith("r");
        assertEquals(List.of(true, true, saved), done.value());

        SerializableContinuation serializable = new SerializableContinuation((emitter, c) -> List.of(emitter == null,
                ((SerializableContinuation) c).label < 0, ((SerializableContinuation) c).savedValue), done);
        serializable.savedValue = "kept";
        serializable.resumeWith("r");
        assertEquals(List.of(true, true, "kept"), done.value());

        StateContinuation state = new StateContinuation((emitter, c) -> List.of(emitter == null,
                ((StateContinuation) c).label < 0, ((StateContinuation) c).savedIndex), done);
        state.savedIndex = 5;
        state.resumeWith("r");
        assertEquals(List.of(true, true, 5), done.value());

        // EmitterContinuation completes into this parent, which passes the owner's answer straight
        // on to done.
        ContinuationImpl parent = new ContinuationImpl(done) {
            @Override
            protected Object invokeSuspend(Object result) {
                return result;
            }
        };
        EmitterContinuation emitter = new EmitterContinuation((scope, c) -> List.of(scope == null,
                ((EmitterContinuation) c).label < 0, ((EmitterContinuation) c).result), parent);
        emitter.resumeWith("r");
        // Here too the resumed result "r" is visible in the frame during the owner's call.
        assertEquals(List.of(true, true, "r"), done.value());
    }

    @Test
    public void coroutineHandleAndJobFrameAlwaysReportSuspension() {
        List<Object> runs = new ArrayList<>();
        // Records each emitter it is run with and finishes at once, so any suspension seen comes
        // from the wrapper.
        SharedFlowSource source = (emitter, c) -> {
            runs.add(emitter);
            return Unit.INSTANCE;
        };
        SuspendEmitter emitter = (value, c) -> Unit.INSTANCE;
        // SUSPENDED even though the source finished synchronously.
        assertSame(SUSPENDED, new CoroutineHandle(source).runSuspend(emitter, new Completion()));
        assertEquals(List.of(emitter), runs);

        Completion done = new Completion();
        JobContinuation job = new JobContinuation(source, done);
        // A resumed job reruns the source with a null placeholder, never completes done, and keeps
        // the sign-bit flag on its label.
        job.resumeWith("r");
        assertFalse(done.resumed);
        assertEquals(2, runs.size());
        assertNull(runs.get(1));
        assertTrue(job.label < 0);
    }

    @Test
    public void throwingEmitterThrowsItsErrorUnchanged() {
        IOException error = new IOException("closed");
        try {
            new ThrowingEmitter(error).emit("x", new Completion());
            fail();
        } catch (Throwable thrown) {
            // Compared by identity, so wrapping would fail the test.
            assertSame(error, thrown);
        }
    }

    private static Channel<Object> channelOf(Object... elements) {
        // Eight slots let up to eight sends finish without suspending, so the throwaway Completion
        // is never resumed.
        Channel<Object> channel = ChannelKt.Channel(8, BufferOverflow.SUSPEND, null);
        for (Object element : elements) channel.send(element, new Completion());
        return channel;
    }

    @Test
    public void emitAllFromEmitsEveryElementInOrderAcrossSuspension() {
        Channel<Object> channel = channelOf("a", "b", "c");
        // Closing lets hasNext answer false once c is taken, ending the loop.
        channel.close(null);
        List<Object> emitted = new ArrayList<>();
        List<Continuation<Object>> waiting = new ArrayList<>();
        // Suspends only on b, keeping the frame so the test can resume it.
        SuspendEmitter emitter = (value, c) -> {
            emitted.add(value);
            if (!value.equals("b")) return Unit.INSTANCE;
            waiting.add(c);
            return SUSPENDED;
        };
        Completion done = new Completion();

        // Stops after emitting a and b, with done still untouched.
        assertSame(SUSPENDED, FlowOperations.emitAllFrom(emitter, channel, true, done));
        assertEquals(List.of("a", "b"), emitted);
        assertFalse(done.resumed);

        // Re-enters emitAllFrom at label 2, which asks for the next element, emits c, sees the
        // closed channel and completes done with Unit.
        waiting.get(0).resumeWith(Unit.INSTANCE);
        assertEquals(List.of("a", "b", "c"), emitted);
        assertEquals(Unit.INSTANCE, done.value());
    }

    @Test
    public void emitAllFromCancelsTheChannelOnlyWhenItConsumesIt() {
        // Both modes run the same failing emitter; only the channel's state after the throw may
        // differ.
        for (boolean consume : new boolean[]{true, false}) {
            Channel<Object> channel = channelOf("a", "b");
            IllegalStateException failure = new IllegalStateException("emit failed");
            try {
                // Throws on the first element, so the loop ends through the catch.
                FlowOperations.emitAllFrom((value, c) -> {
                    throw failure;
                }, channel, consume, new Completion());
                fail();
            } catch (IllegalStateException thrown) {
                assertSame(failure, thrown);
            }
            // The channel is never closed here, so being closed for receive can only come from the
            // cancel that consume triggers.
            assertEquals(consume, channel.isClosedForReceive());
        }
    }

    @Test
    public void collectCatchingAddsTheErrorToWhatTheActionThrows() {
        IOException error = new IOException("upstream");
        SuspendEmitter emitter = (value, c) -> Unit.INSTANCE;
        List<Object> seen = new ArrayList<>();
        // Records the cause and answers Unit; ArrayList.add returns true, so the null branch never
        // runs.
        Function3<Object, Object, Object, Object> recording = (e, cause, c) -> seen.add(cause) ? Unit.INSTANCE : null;
        assertEquals(Unit.INSTANCE, FlowOperations.collectCatching(emitter, recording, error, new Completion()));
        // On success the action sees error as its cause, and nothing is attached to it.
        assertEquals(List.of(error), seen);

        RuntimeException boom = new RuntimeException("boom");
        try {
            FlowOperations.collectCatching(emitter, (e, cause, c) -> {
                throw boom;
            }, error, new Completion());
            fail();
        } catch (RuntimeException thrown) {
            assertSame(boom, thrown);
            // The original error rides along as exactly one suppressed exception.
            assertArrayEquals(new Throwable[]{error}, thrown.getSuppressed());
        }

        // The action throws the same instance it was given, so no self-suppression is attempted,
        // which Throwable would reject.
        IllegalStateException rethrown = new IllegalStateException("same");
        try {
            FlowOperations.collectCatching(emitter, (e, cause, c) -> {
                throw rethrown;
            }, rethrown, new Completion());
            fail();
        } catch (IllegalStateException thrown) {
            assertSame(rethrown, thrown);
            assertEquals(0, thrown.getSuppressed().length);
        }
    }

    @Test
    public void firstValueAnswersTheFirstValueAndStopsTheSource() {
        List<Object> emitted = new ArrayList<>();
        // Ignores emit's result; emitting x throws the abort, so y is never recorded.
        SuspendRunner source = (emitter, c) -> {
            for (Object value : new Object[]{"x", "y"}) {
                emitted.add(value);
                emitter.emit(value, c);
            }
            return Unit.INSTANCE;
        };
        assertEquals("x", FlowOperations.firstValue(source, new Completion()));
        // The abort cut the loop short after its first value.
        assertEquals(List.of("x"), emitted);

        try {
            // A source that finishes without emitting leaves the sentinel in place.
            FlowOperations.firstValue((emitter, c) -> Unit.INSTANCE, new Completion());
            fail();
        } catch (NoSuchElementException expected) {
        }
    }

    @Test
    public void runnerSuspendsUntilTheUiThreadResumesItWithTheKeptValue() {
        // Robolectric builds a real MainActivity whose main looper the test controls.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        j8.i_2 value = new j8.i_2() {
        };
        Completion done = new Completion();

        // w posts its resume to the main looper and suspends, leaving done untouched until the
        // queue runs.
        assertSame(SUSPENDED, new app.media.ConnectivityStreamHandler(14, activity).w(value, done));
        assertFalse(done.resumed);

        // Draining the looper runs the posted resume, which re-enters w at label 1 and completes
        // done with the kept value.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(value, done.value());
    }
}
