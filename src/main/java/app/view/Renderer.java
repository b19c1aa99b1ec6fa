/*
 * Setters only: title and count carry an enabled flag, and every other call takes a single value.
 */
package app.view;

import java.util.List;

public interface Renderer {
    void setVisible(boolean visible);

    void setTitle(CharSequence title, boolean enabled);

    void setSubtitle(CharSequence subtitle);

    void setCount(int count, boolean enabled);

    void setIcon(int icon);

    void setItems(List<?> items);

    void setLabel(CharSequence label);

    void setColor(int color);

    void setTint(int color);

    void setData(Object data);
}
