/*
 * Singleton that tracks whether the app is in the foreground (state 1), in the background (2) or
 * closed after a background timeout (3), and when it went to the background.
 */
package app.support;

import android.content.Context;

import com.renlemex.common.QqjInitInfoHelper;

public class BackstageState {

    public static BackstageState instance;
    public int state = 1;//1:未切入后台 2：切入后台 3：切入后台超时关闭
    public long backstageTime = 0;

    public static BackstageState getInstance() {
        if (instance == null) {
            instance = new BackstageState();
        }
        return instance;
    }

    /**
     * 获取状态值
     */
    public int getState() {
        return state;
    }

    /**
     * 设置状态值
     */
    public void setState(int state) {
        this.state = state;
    }

    /**
     * 设置切入后台的时间
     */
    public void setBackstageTime(long backstageTime) {
        this.backstageTime = backstageTime;
    }

    /**
     * 是否切入后台大于设置时间
     */
    public boolean isBackstageExpired(Context context) {
        // A configured limit of zero or less turns the expiry check off.
        if (QqjInitInfoHelper.getInstance().getBackstage(context) <= 0) return false;
        // Expiry is possible only in state 2 with a recorded time. Elapsed milliseconds are cut to
        // whole seconds before the compare, so with a limit of 300, 299,999 ms gives 299 and
        // false, and 300,000 ms gives true.
        return state == 2 && backstageTime > 0 && (System.currentTimeMillis() - backstageTime) / 1000 >= QqjInitInfoHelper.getInstance().getBackstage(context);
    }

    /**
     * 恢复初始值
     */
    public void reset() {
        state = 1;
        backstageTime = 0;
    }

    /**
     * 设置状态为3
     */
    public void markSuspended() {
        state = 3;
    }
}
