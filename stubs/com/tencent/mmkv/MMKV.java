// Stand-in for MMKV, whose served build needs a native library that can't load here:
// defaultMMKV() gives the default instance.
package com.tencent.mmkv;

public final class MMKV {
    private static MMKV defaultInstance;

    /**
     * Works without a prior MMKV.initialize call, unlike the real library, which throws.
     */
    public static synchronized MMKV defaultMMKV() {
        if (defaultInstance == null) {
            defaultInstance = new MMKV();
        }
        return defaultInstance;
    }
}
