// Stand-in for AndroidX's LifecycleRegistry as the activity holds it (not served under this
// name): c is the current state, a adds an observer.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public final class v_2 {
    public Lifecycle.State c = Lifecycle.State.INITIALIZED;
    public final List<Object> observers = new ArrayList<>();

    public void a(Object observer) {
        observers.add(observer);
    }
}
