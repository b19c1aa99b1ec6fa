// Stand-in for the Flutter embedding's EventSink (not served): the Dart side's listener.
package v6;

/**
 * Only success; the embedding's EventSink also has error and endOfStream.
 */
public interface g_2 {
    void success(Object event);
}
