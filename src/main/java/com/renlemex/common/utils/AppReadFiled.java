/*
 * Thin wrappers over one private SharedPreferences file, reached through the application context.
 * Each getter returns a fixed default when the key is missing: "", 0, 0L, 0f or false. Each save
 * uses apply, which updates the in-memory values at once and writes to disk in the background.
 */
package com.renlemex.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own preferences, one file for every key.
 */
public class AppReadFiled {
    public static final String FILE_NAME = "app_read_filed";
    public static AppReadFiled instance;

    public static AppReadFiled getInstance() {
        if (instance == null) {
            instance = new AppReadFiled();
        }
        return instance;
    }

    public SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public String getString(Context context, String key) {
        // A key stored with another type makes the getter throw ClassCastException, so each key
        // must be read with a single type.
        return prefs(context).getString(key, "");
    }

    public void saveString(Context context, String key, String value) {
        // A null value removes the key, so it then reads as "".
        prefs(context).edit().putString(key, value).apply();
    }

    public int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public void saveInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public long getLong(Context context, String key) {
        return prefs(context).getLong(key, 0L);
    }

    public void saveLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public float getFloat(Context context, String key) {
        return prefs(context).getFloat(key, 0f);
    }

    public void savFloat(Context context, String key, float value) {
        prefs(context).edit().putFloat(key, value).apply();
    }

    public boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public void savBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
