// Stand-in for AndroidX's result-registry lifecycle observer (not served under this name): hands
// a result for its key to the callback, parsed by the contract.
package f;

import android.content.Intent;

public final class c_2 {
    public final d.k_2 registry;
    public final String key;
    public final ResultCallback callback;
    public final g.h_2 contract;

    public c_2(d.k_2 registry, String key, ResultCallback callback, g.h_2 contract) {
        this.registry = registry;
        this.key = key;
        this.callback = callback;
        this.contract = contract;
    }

    public void deliver(int resultCode, Intent data) {
        callback.onActivityResult(contract.parseResult(resultCode, data));
    }
}
