// Stand-in for AndroidX's ActivityResultRegistry as the activity holds it (its shrunk members are
// not in the served AARs). c maps each key to its container; d gives a key its request code; a
// launch starts the activity for result under that code, and the result for it reaches the
// observers of the key's container.
package d;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class k_2 {
    public final LinkedHashMap<String, f.e_2> c = new LinkedHashMap<>();
    private final Map<String, Integer> requestCodes = new HashMap<>();
    private final Activity activity;
    // Above 16 bits, so the codes never meet the ones an activity picks for itself.
    private int nextRequestCode = 0x10000;

    public k_2(Activity activity) {
        this.activity = activity;
    }

    public void d(String key) {
        if (!requestCodes.containsKey(key)) requestCodes.put(key, nextRequestCode++);
    }

    public void launch(String key, g.h_2 contract, Object input) {
        activity.startActivityForResult(contract.createIntent(activity, input), requestCodes.get(key));
    }

    /** Answers whether the request code was one of this registry's. */
    public boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        for (Map.Entry<String, Integer> entry : requestCodes.entrySet()) {
            if (entry.getValue() != requestCode) continue;
            f.e_2 container = c.get(entry.getKey());
            // A result whose key has no container or no observer is dropped here; AndroidX's
            // registry keeps it as pending until a callback is registered.
            if (container != null) {
                for (f.c_2 observer : container.b) observer.deliver(resultCode, data);
            }
            return true;
        }
        return false;
    }
}
