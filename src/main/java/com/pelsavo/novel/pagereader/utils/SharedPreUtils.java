/*
 * Reads and writes long and int values in the application's "pagereader_pref" preferences,
 * fetching that preferences object on each call.
 */
package com.pelsavo.novel.pagereader.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelsavo.novel.app.MyApplication;

/**
 * The reader's own preferences file.
 */
public class SharedPreUtils {
    public static final String FILE_NAME = "pagereader_pref";
    public static SharedPreUtils instance;

    public static SharedPreUtils getInstance() {
        if (instance == null) {
            instance = new SharedPreUtils();
        }
        return instance;
    }

    public SharedPreferences prefs() {
        return MyApplication.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public long getLong(String key, long def) {
        return prefs().getLong(key, def);
    }

    public void putLong(String key, long value) {
        // apply writes to disk in the background, and a following get already sees the new value.
        prefs().edit().putLong(key, value).apply();
    }

    public int getInt(String key, int def) {
        // Returns def when the key has never been stored.
        return prefs().getInt(key, def);
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }
}
