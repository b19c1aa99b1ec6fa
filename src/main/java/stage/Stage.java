/*
 * Pairs a Pending record with a Provider; both are fixed at construction.
 */
package stage;

import engine.Provider;

public final class Stage {
    public final Pending pending;
    public final Provider provider;

    public Stage(Pending pending, Provider provider) {
        this.pending = pending;
        this.provider = provider;
    }
}
