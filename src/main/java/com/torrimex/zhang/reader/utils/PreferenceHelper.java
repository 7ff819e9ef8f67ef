/*
 * Wraps one SharedPreferences file in a static instance that init creates and getBoolean reads.
 */
package com.torrimex.zhang.reader.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The reader's own preferences file. init must run before getInstance.
 */
public class PreferenceHelper {
    private static PreferenceHelper instance;
    private final SharedPreferences preferences;

    private PreferenceHelper(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Each call replaces the instance, so the last name and mode given win.
     */
    public static void init(Context context, String name, int mode) {
        instance = new PreferenceHelper(context.getSharedPreferences(name, mode));
    }

    public static PreferenceHelper getInstance() {
        // Null until init has run.
        return instance;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }
}
