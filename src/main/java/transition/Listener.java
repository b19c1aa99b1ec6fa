/*
 * Receives the Transition itself when onEnd is called for it.
 */
package transition;

public interface Listener {
    void onEnd(Transition transition);
}
