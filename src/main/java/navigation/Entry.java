/*
 * A navigation entry giving its Page and an integer id.
 */
package navigation;

public interface Entry {
    Page getPage();

    int getId();
}
