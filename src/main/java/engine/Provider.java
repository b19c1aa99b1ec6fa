/*
 * Marker interface with no methods; RenderHost and Stage build on it.
 */
package engine;

public interface Provider {
}
