// Stand-in for MMKV, whose served build has no h() and needs a native library: h() gives the
// default instance.
package com.tencent.mmkv;

public final class MMKV {
    private static MMKV defaultInstance;

    public static synchronized MMKV h() {
        if (defaultInstance == null) {
            defaultInstance = new MMKV();
        }
        return defaultInstance;
    }
}
