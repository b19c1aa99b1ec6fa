/*
 * A Provider with one extra call that returns an untyped snapshot.
 */
package app.render;

import engine.Provider;

/**
 * A provider that can give a snapshot of what it renders.
 */
public interface RenderHost extends Provider {
    Object snapshot();
}
