/*
 * Gson fills list from the answer's JSON; the list is null when that field is absent.
 */
package com.qisi.zallerio.model;

import java.util.List;

/**
 * One page of the font server's popular-font list.
 */
public final class ZalleRioEntity {
    private List<ZalleRioResouce> list;

    public List<ZalleRioResouce> getList() {
        return list;
    }
}
