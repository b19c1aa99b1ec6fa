/*
 * Marker type with no methods, used as the element type of Session items.
 */
package frames;

public interface Frame {
}
