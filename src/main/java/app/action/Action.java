/*
 * A one-method consumer that takes any value and returns nothing.
 */
package app.action;

public interface Action {
    void accept(Object value);
}
