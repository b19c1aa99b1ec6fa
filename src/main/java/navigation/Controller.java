/*
 * Subclasses supply refresh; pages and dirty are shared, unsynchronised state.
 */
package navigation;

/**
 * Shows the cached pages; the host that draws them supplies refresh.
 */
public abstract class Controller {
    public final Pages pages = new Pages();
    public boolean dirty;

    public abstract void refresh();
}
