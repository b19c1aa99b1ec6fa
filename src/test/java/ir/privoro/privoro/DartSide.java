/*
 * Test helpers that play the caller on MainActivity's channels, whose names all start with PREFIX.
 * call sends the method through the activity's messenger and then spins the main looper until the
 * returned reply is answered, so work done on worker threads and posted back can finish.
 */
package ir.privoro.privoro;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.Map;

import m0.q_2;
import v6.o_2;

/** Plays the Dart side: calls MainActivity's channels through the stand-in messenger. */
final class DartSide {
    static final String PREFIX = "ir.privoro.privoro/";

    private DartSide() {
    }

    static q_2 messenger(MainActivity activity) {
        return activity.flutterEngine.c.r;
    }

    /** Calls the method and waits for its reply, running the UI thread while worker threads finish. */
    static o_2 call(MainActivity activity, String channel, String method, Map<String, ?> arguments) {
        o_2 result = messenger(activity).invokeMethod(PREFIX + channel, method, arguments);
        idleUntil(() -> result.answered);
        return result;
    }

    /**
     * Each pass idles the main looper and then checks done. It gives up after about ten seconds
     * without failing, so callers must still assert on the reply themselves. The 5 ms sleep gives
     * worker threads time between idles.
     */
    static void idleUntil(java.util.function.BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean() || System.currentTimeMillis() > deadline) return;
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
