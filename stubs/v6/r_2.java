// Stand-in for the Flutter embedding's ActivityResultListener (not served).
package v6;

import android.content.Intent;

public interface r_2 {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
