package com.renlemex.base.thread;

import android.os.Handler;
import android.os.Looper;

public class HandlerManager {
    public static HandlerManager instance;
    public Handler handler = new Handler(Looper.getMainLooper());

    public static HandlerManager getInstance() {
        if (instance == null) {
            instance = new HandlerManager();
        }
        return instance;
    }

    public void postUiThread(Runnable runnable) {
        handler.post(runnable);
    }

    public void postUiThread(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }
}
