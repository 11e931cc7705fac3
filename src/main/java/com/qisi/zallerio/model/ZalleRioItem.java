/*
 * Wraps one font so it can sit in a mixed Item list; the adapter shows its mPreview.
 */
package com.qisi.zallerio.model;

import com.qisi.menu.model.Item;

/**
 * A font entry in a cool-font list, shown as its preview.
 */
public final class ZalleRioItem extends Item {
    public final ZalleRioResouce resouce;

    public ZalleRioItem(ZalleRioResouce resouce) {
        this.resouce = resouce;
    }
}
