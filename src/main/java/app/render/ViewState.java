/*
 * Mutable view values in public fields; getItems returns the held list itself, so changes made
 * through it show here.
 */
package app.render;

import java.util.List;

public final class ViewState {
    public boolean visible;
    public CharSequence title;
    public boolean enabled;
    public int count;
    public int icon;
    public CharSequence label;
    public int color;
    public Item item;
    public List<?> items;

    public List<?> getItems() {
        return items;
    }

    public static final class Item {
        public Object data;
    }
}
