/*
 * Serves one platform event stream from the activity it wraps. It also offers w, a suspend-style
 * call that gives back its argument only after one trip through the main thread's queue. Listening
 * and cancelling both act on the activity's fields and methods rather than this handler's, so the
 * activity holds the registered callback.
 */
package app.media;

import android.net.ConnectivityManager;
import android.os.Handler;

import app.coroutines.RunnerContinuation;

import b7.r_2;

import ir.privoro.privoro.MainActivity;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import v6.g_2;

/**
 * Kind 14 is the connectivity_events stream handler: listening keeps the sink, registers the
 * network callback and sends the current state at once; cancelling unregisters it.
 */
public final class ConnectivityStreamHandler implements r_2.StreamHandler {
    public final int kind;
    public final Object first;

    public ConnectivityStreamHandler(int kind, Object obj) {
        this.kind = kind;
        this.first = obj;
    }

    @Override
    public final void onListen(Object arguments, g_2 events) {
        MainActivity activity = (MainActivity) this.first;
        activity.pendingUpdate = events;
        // The "connectivity" name is Context.CONNECTIVITY_SERVICE, which is why the cast to
        // ConnectivityManager holds.
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService("connectivity");
        NetworkChangeCallback callback = new NetworkChangeCallback(activity);
        connectivityManager.registerDefaultNetworkCallback(callback);
        activity.connectivityManager = connectivityManager;
        activity.networkCallback = callback;
        MainActivity.flushPendingUpdate(activity);
    }

    @Override
    public final void onCancel(Object arguments) {
        ((MainActivity) this.first).unregisterConnectivity();
    }

    /**
     * Suspends once: the value is kept in the frame while the resume waits its turn on the UI
     * thread, and the resumed call answers it.
     */
    public final Object w(j8.i_2 value, Continuation continuation) {
        RunnerContinuation frame;
        // A RunnerContinuation with the sign bit set is a resume, and the flag is cleared before
        // the switch.
        if (continuation instanceof RunnerContinuation && (((RunnerContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (RunnerContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new RunnerContinuation(this, continuation);
        }
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(frame.result);
                // Kept in the frame because a resumed call receives a placeholder instead.
                frame.saved = value;
                frame.label = 1;
                final RunnerContinuation resumed = frame;
                // Posting defers the resume even when already on the UI thread, and the resumed
                // call re-enters at label 1.
                new Handler(((MainActivity) this.first).getMainLooper()).post(() -> resumed.resumeWith(kotlin.Unit.INSTANCE));
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 1:
                ResultKt.throwOnFailure(frame.result);
                // Answers the saved value, not the placeholder argument.
                return frame.saved;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
