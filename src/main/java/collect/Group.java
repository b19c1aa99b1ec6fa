/*
 * The private constructor makes of the only way to build one.
 */
package collect;

/**
 * A group built from a session's items.
 */
public final class Group {
    public final Items<?> items;

    private Group(Items<?> items) {
        this.items = items;
    }

    public static Group of(Items<?> items) {
        return new Group(items);
    }
}
