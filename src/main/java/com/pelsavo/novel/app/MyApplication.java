/*
 * Keeps the running application in a static field set in onCreate. It loads the init info at start
 * and gives a toast helper that uses the application context.
 */
package com.pelsavo.novel.app;

import android.app.Application;

import com.renlemex.base.util.ToastUtils;
import com.renlemex.common.QqjInitInfoHelper;

public class MyApplication extends Application {
    public static MyApplication instance;

    public static MyApplication getInstance() {
        // Returns null until onCreate has run.
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        QqjInitInfoHelper.getInstance().loadInitInfo(this);
    }

    public void showToast(String msg) {
        ToastUtils.getInstance().show(this, msg);
    }
}
