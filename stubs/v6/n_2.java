// Stand-in for the Flutter embedding's MethodCallHandler (not served).
package v6;

import android.content.pm.PackageManager;

/**
 * The embedding's MethodCallHandler declares no checked exception; this one allows
 * NameNotFoundException.
 */
public interface n_2 {
    void onMethodCall(m_2 call, o_2 result) throws PackageManager.NameNotFoundException;
}
