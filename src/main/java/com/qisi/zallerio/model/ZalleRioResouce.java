/*
 * Plain font record; the SerializedName tags map the JSON keys name and preview onto these fields
 * whenever Gson reads or writes them.
 */
package com.qisi.zallerio.model;

import com.google.gson.annotations.SerializedName;

/**
 * A cool font: its name and its preview text.
 */
public final class ZalleRioResouce {
    @SerializedName("name")
    public String mName;
    @SerializedName("preview")
    public String mPreview;

    public ZalleRioResouce(String name, String preview) {
        mName = name;
        mPreview = preview;
    }
}
