/*
 * Holds an action entry's values, fixed at construction. ZalleRioMenuAdapter passes background and
 * icon to setBackgroundResource and setImageResource, so both must be drawable resource ids.
 */
package com.qisi.zallerio.model;

import com.qisi.menu.model.Item;

/**
 * An action entry in a cool-font list, shown as its icon on its background; type names the list
 * it belongs to.
 */
public final class ZalleRioActionItem extends Item {
    public final int background;
    public final boolean selected;
    public final int icon;
    public final String type;

    public ZalleRioActionItem(int background, boolean selected, int icon, String type) {
        this.background = background;
        this.selected = selected;
        this.icon = icon;
        this.type = type;
    }
}
