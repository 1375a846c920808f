package com.bumptech.glide;

import android.app.ActivityThread;
import android.preference.PreferenceManager;

public final class oOoOoOo0O0O0oO0o_2 {

    /**
     * The int stored under key in the application's default preferences.
     */
    public static int OoOo0O0oOo0Oo0o0(String key, int defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(ActivityThread.currentApplication()).getInt(key, defaultValue);
    }
}
