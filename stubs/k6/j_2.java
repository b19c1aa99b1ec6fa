// Stand-in for the Flutter embedding's FlutterFragment (not served): only the flag that
// MainActivity reads, whether the engine came from the host (j0.g).
package k6;

public final class j_2 {
    public final Delegate j0 = new Delegate();

    public static final class Delegate {
        public boolean g;
    }
}
