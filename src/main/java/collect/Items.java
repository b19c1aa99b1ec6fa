/*
 * A minimal read-only list: indexed get and isEmpty, with no size.
 */
package collect;

public interface Items<T> {
    boolean isEmpty();

    T get(int index);
}
