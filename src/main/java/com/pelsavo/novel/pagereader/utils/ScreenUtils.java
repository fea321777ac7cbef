/*
 * Converts dp and sp to whole pixels using the system display metrics, rounding to the nearest
 * pixel.
 */
package com.pelsavo.novel.pagereader.utils;

import android.content.res.Resources;

public class ScreenUtils {
    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int spToPx(int sp) {
        return (int) (sp * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
