/*
 * Render target with one setter that takes opacity as a float.
 */
package engine;

public interface Renderer {
    void setOpacity(float opacity);
}
