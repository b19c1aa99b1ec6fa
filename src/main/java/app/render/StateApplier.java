/*
 * Builds an action that, when accepted, copies one chosen field of a ViewState onto the Renderer
 * it receives, reading the state at call time rather than at construction.
 */
package app.render;

import app.action.Action;
import app.view.Renderer;

/**
 * Pushes one property of a {@link ViewState} to a {@link Renderer}; {@code kind} selects the property.
 */
public final class StateApplier implements Action {
    public final ViewState state;
    /**
     * Values 0 to 8 each pick one setter; any other value, negative ones included, falls to the
     * default branch and pushes state.item.data.
     */
    public final int kind;

    public StateApplier(ViewState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final void accept(Object obj) {
        // Every branch casts obj to Renderer, so passing anything else throws ClassCastException.
        switch (kind) {
            case 0:
                ((Renderer) obj).setVisible(state.visible);
                break;
            case 1:
                ((Renderer) obj).setTitle(state.title, state.enabled);
                break;
            // Kinds 1 and 2 both read state.title, but only kind 1 also passes enabled.
            case 2:
                ((Renderer) obj).setSubtitle(state.title);
                break;
            case 3:
                ((Renderer) obj).setCount(state.count, state.enabled);
                break;
            case 4:
                ((Renderer) obj).setIcon(state.icon);
                break;
            case 5:
                ((Renderer) obj).setItems(state.getItems());
                break;
            case 6:
                ((Renderer) obj).setLabel(state.label);
                break;
            case 7:
                ((Renderer) obj).setColor(state.color);
                break;
            // Kinds 7 and 8 share state.color, sending it to setColor or setTint respectively.
            case 8:
                ((Renderer) obj).setTint(state.color);
                break;
            // For example, kind 9 or -1 lands here.
            default:
                ((Renderer) obj).setData(state.item.data);
                break;
        }
    }
}
