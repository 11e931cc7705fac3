/*
 * Carries only a dictionary's type string, set once in the constructor and read through the public
 * field.
 */
package com.android.inputmethod.core.dictionary.internal;

/**
 * A dictionary that suggestions come from, known by its type: "main", "user", "history", "hot"
 * or another.
 */
public class BaseDictionary {
    public final String mDictType;

    public BaseDictionary(String dictType) {
        mDictType = dictType;
    }
}
