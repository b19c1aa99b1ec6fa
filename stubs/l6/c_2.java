// Stand-in for the Flutter engine (not served): its Dart executor c carries the messenger.
package l6;

public final class c_2 {
    public final l.j_2 c = new l.j_2();
}
