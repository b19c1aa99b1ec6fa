// Stand-in for the Flutter embedding's method-channel result type (not served): c answers a value,
// b an error (code, message, details), a not implemented.
package u6;

public interface l_2 {
    void c(Object value);

    void b(String code, String message, Object details);

    void a();
}
