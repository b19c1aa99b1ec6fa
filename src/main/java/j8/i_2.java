/*
 * Marker interface; ConnectivityStreamHandler.w keeps a value of this type and answers it.
 */
package j8;

public interface i_2 {
}
