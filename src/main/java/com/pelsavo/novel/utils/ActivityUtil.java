/*
 * True only for a non-null activity that is neither finishing nor destroyed.
 */
package com.pelsavo.novel.utils;

import android.app.Activity;

public class ActivityUtil {
    public static boolean existActivity(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
