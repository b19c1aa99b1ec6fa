// Stand-in for the Flutter tool's generated plugin registrant (not served). No plugins are
// generated for this build, so registering them adds nothing.
package l2;

public final class c_2 {
    public static void z0(l6.c_2 flutterEngine) {
    }
}
