package com.renlemex.base.util;

import android.util.Log;

public class SmLog {
    public static final String TAG = "SmLog";

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void warn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }
}
