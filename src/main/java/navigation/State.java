/*
 * Pairs a fixed Controller with a route that starts null and can change.
 */
package navigation;

public final class State {
    public final Controller screen;
    public String route;

    public State(Controller screen) {
        this.screen = screen;
    }
}
