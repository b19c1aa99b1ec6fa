// Stand-in for AndroidX's result-registry lifecycle observer (not served under this name): hands
// a result for its key to the callback, parsed by the contract. The registry finds it through the
// key's container, so it keeps neither.
package f;

import android.content.Intent;

public final class c_2 {
    public final ResultCallback callback;
    public final g.h_2 contract;

    public c_2(d.k_2 registry, String key, ResultCallback callback, g.h_2 contract) {
        this.callback = callback;
        this.contract = contract;
    }

    /**
     * Delivers in any lifecycle state; AndroidX holds results until the lifecycle is started.
     */
    public void deliver(int resultCode, Intent data) {
        callback.onActivityResult(contract.parseResult(resultCode, data));
    }
}
