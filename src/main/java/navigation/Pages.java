/*
 * Caches pages by Integer key in an unsynchronised HashMap inside Owner.
 */
package navigation;

import java.util.HashMap;
import java.util.Map;

public final class Pages {
    public final Owner owner = new Owner();

    public static final class Owner {
        public final Map<Integer, Page> cache = new HashMap<>();
    }
}
