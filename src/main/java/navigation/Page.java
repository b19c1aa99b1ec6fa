/*
 * Marker interface with no methods, cached in Pages by Integer key.
 */
package navigation;

public interface Page {
}
