/*
 * Marker interface with no methods of its own.
 */
package j8;

public interface f_2 {
}
