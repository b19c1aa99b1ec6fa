/*
 * Binds a request to its owner; finished starts false until Manager.finish sets it.
 */
package manager;

public final class Request {
    public final Object owner;
    public boolean finished;

    public Request(Object owner) {
        this.owner = owner;
    }
}
