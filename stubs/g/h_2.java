// Stand-in for AndroidX's StartActivityForResult contract (kind 2; not served under this name):
// the input is the intent to start, and the result is the result code with the returned intent.
package g;

import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;

public final class h_2 {
    public final int kind;

    public h_2(int kind) {
        this.kind = kind;
    }

    public Intent createIntent(Context context, Object input) {
        return (Intent) input;
    }

    public Object parseResult(int resultCode, Intent data) {
        // AndroidX's contract returns its own ActivityResult; this one returns Instrumentation's.
        return new Instrumentation.ActivityResult(resultCode, data);
    }
}
