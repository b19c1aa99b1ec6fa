// Stand-in for the fragment host of the activity's fragment controller (not served): the
// controller's n is this host, whose fragment manager t finds an added fragment by tag (D).
package s0;

import java.util.HashMap;
import java.util.Map;

public final class w_2 {
    public final Manager t = new Manager();

    public static final class Controller {
        public final Object n;

        public Controller(w_2 host) {
            this.n = host;
        }
    }

    public static final class Manager {
        public final Map<String, Object> byTag = new HashMap<>();

        public Object D(String tag) {
            return byTag.get(tag);
        }
    }
}
