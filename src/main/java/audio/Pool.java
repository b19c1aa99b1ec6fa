/*
 * Static state only, never instantiated; callers keep refCount and executor in step while holding
 * lock.
 */
package audio;

import java.util.concurrent.ExecutorService;

/**
 * The executor shared by the audio tracks in use; refCount counts them, under lock.
 */
public final class Pool {
    public static final Object lock = new Object();
    public static int refCount;
    public static ExecutorService executor;

    private Pool() {
    }
}
