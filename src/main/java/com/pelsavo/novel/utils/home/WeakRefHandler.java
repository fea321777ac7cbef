package com.pelsavo.novel.utils.home;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Main-thread handler that holds its callback weakly, so a pending message keeps nothing alive.
 */
public class WeakRefHandler extends Handler {
    public WeakReference<Handler.Callback> callback;

    public WeakRefHandler(Handler.Callback callback) {
        super(Looper.getMainLooper());
        this.callback = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        Handler.Callback target = callback.get();
        // Once the callback has been collected, messages are dropped silently. The caller must
        // keep a strong reference to the callback for as long as it should hear them.
        if (target != null) {
            target.handleMessage(msg);
        }
    }
}
