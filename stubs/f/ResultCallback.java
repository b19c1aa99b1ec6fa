// Stand-in for AndroidX's ActivityResultCallback (not served under this name).
package f;

public interface ResultCallback {
    void onActivityResult(Object result);
}
