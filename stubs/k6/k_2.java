// Stand-in for the Flutter embedding's FlutterFragmentActivity (not served): only the members that
// MainActivity and UpdateInstaller use. onCreate makes the engine and hands it to i
// (configureFlutterEngine); the lifecycle state follows the activity callbacks; activity results
// reach the result registry.
package k6;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.v_2;

import java.util.concurrent.atomic.AtomicInteger;

import s0.w_2;

/**
 * Extends Activity directly; the embedding's class extends FragmentActivity.
 */
public class k_2 extends Activity {
    /** The Flutter fragment; none is attached here. */
    public j_2 J;
    public final w_2.Controller E = new w_2.Controller(new w_2());
    /** Counts result-launcher registrations, giving each its own key. */
    public final AtomicInteger t = new AtomicInteger();
    public final d.k_2 u = new d.k_2(this);
    public final v_2 m = new v_2();
    /** The engine made in onCreate; the Dart side reaches the messenger through it. */
    public l6.c_2 flutterEngine;

    /** configureFlutterEngine: the subclass registers its channels here. */
    public void i(l6.c_2 flutterEngine) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        m.c = Lifecycle.State.CREATED;
        flutterEngine = new l6.c_2();
        i(flutterEngine);
    }

    @Override
    protected void onStart() {
        super.onStart();
        m.c = Lifecycle.State.STARTED;
    }

    @Override
    protected void onResume() {
        super.onResume();
        m.c = Lifecycle.State.RESUMED;
    }

    @Override
    protected void onPause() {
        m.c = Lifecycle.State.STARTED;
        super.onPause();
    }

    @Override
    protected void onStop() {
        m.c = Lifecycle.State.CREATED;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        m.c = Lifecycle.State.DESTROYED;
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ComponentActivity calls super only when the registry does not claim the request code;
        // here both always run.
        u.dispatchResult(requestCode, resultCode, data);
    }
}
