package com.renlemex.base.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class BaseUiUtils {
    public static BaseUiUtils instance;
    public float displayMetricsWidth;
    public float displayMetricsHeight;

    public BaseUiUtils(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        displayMetricsWidth = metrics.widthPixels;
        displayMetricsHeight = metrics.heightPixels;
    }

    public static BaseUiUtils getInstance(Context context) {
        if (instance == null) {
            instance = new BaseUiUtils(context.getApplicationContext());
        }
        return instance;
    }

    public static int dpToPx(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
