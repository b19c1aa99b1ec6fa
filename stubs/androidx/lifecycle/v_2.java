// Stand-in for AndroidX's LifecycleRegistry as the activity holds it (not served under this
// name): c is the current state. a takes an observer, but no lifecycle events are sent here:
// activity results reach the registry's observers through their containers.
package androidx.lifecycle;

public final class v_2 {
    public Lifecycle.State c = Lifecycle.State.INITIALIZED;

    public void a(Object observer) {
    }
}
