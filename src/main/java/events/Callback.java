/*
 * No-argument callback; CallbackTask adapts one to Runnable.
 */
package events;

public interface Callback {
    void run();
}
