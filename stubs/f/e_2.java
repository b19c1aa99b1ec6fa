// Stand-in for AndroidX's per-key lifecycle container of the result registry (not served under
// this name): a is the lifecycle, b the key's observers.
package f;

import androidx.lifecycle.v_2;

import java.util.ArrayList;

public final class e_2 {
    public final v_2 a;
    public final ArrayList<c_2> b = new ArrayList<>();

    public e_2(v_2 lifecycle) {
        this.a = lifecycle;
    }
}
