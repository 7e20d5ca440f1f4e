/*
 * Static helpers that read and write booleans in one private preferences file. Each call looks the
 * file up again from the Context it is given.
 */
package com.example.litefacebook.util;

import android.content.Context;

/**
 * Flags kept in the app's SharedPreferences, so they survive a restart.
 */
public class SharedPref {

    private static final String PREFS = "litefacebook";

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        // apply writes to disk in the background, but a getBoolean call right after it already
        // sees the new value.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
