/*
 * Holds the one Manager given at construction; the reference never changes.
 */
package plugin;

import manager.Manager;

public final class Plugin {
    public final Manager manager;

    public Plugin(Manager manager) {
        this.manager = manager;
    }
}
