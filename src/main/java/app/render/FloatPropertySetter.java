/*
 * Action that, when applied to a Renderer, sets its opacity to the float fixed at construction.
 */
package app.render;

import engine.Renderer;
import events.Action;

public final class FloatPropertySetter implements Action<Renderer> {
    public final float value;

    public FloatPropertySetter(float f) {
        this.value = f;
    }

    @Override
    public final void apply(Renderer renderer) {
        renderer.setOpacity(this.value);
    }
}
