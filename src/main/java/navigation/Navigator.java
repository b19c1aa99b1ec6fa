/*
 * Holds a Host whose untyped controller slot starts null.
 */
package navigation;

public final class Navigator {
    public final Host state = new Host();

    public static final class Host {
        public Object controller;
    }
}
