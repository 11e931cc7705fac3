/*
 * A static slot that stays null until some code stores an MMKV instance in it.
 */
package prefs;

import com.tencent.mmkv.MMKV;

/**
 * Holds the shared MMKV instance once it has been created.
 */
public final class MmkvHolder {
    public static MMKV defaultMmkv;
}
