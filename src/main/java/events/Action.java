/*
 * Generic consumer: apply takes one typed value and returns nothing.
 */
package events;

public interface Action<T> {
    void apply(T value);
}
