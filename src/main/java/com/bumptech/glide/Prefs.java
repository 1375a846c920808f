/*
 * Reads ints from the application's default SharedPreferences, reached through the current
 * application, so callers need no Context.
 */
package com.bumptech.glide;

import android.app.ActivityThread;
import android.preference.PreferenceManager;

public final class Prefs {

    /**
     * The int stored under key in the application's default preferences.
     */
    public static int getInt(String key, int defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(ActivityThread.currentApplication()).getInt(key, defaultValue);
    }
}
