/*
 * Holds mutable State whose untyped listener slot starts null.
 */
package transition;

public final class Transition {
    public final State state = new State();

    public static final class State {
        public Object listener;
    }
}
