package com.pelsavo.novel.utils.other;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;

import com.pelsavo.novel.pagereader.utils.ScreenUtils;
import com.renlemex.base.util.BaseUiUtils;

/**
 * Screen sizes and the home page's shared cover size.
 */
public class UIUtils extends BaseUiUtils {
    public static UIUtils instance;

    public UIUtils(Context context) {
        super(context);
    }

    public static UIUtils getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, so the singleton never holds an activity.
            instance = new UIUtils(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Cover width in the home strips: four covers and a part of the fifth across the screen.
     */
    public static int getHomeImageWidth() {
        // System resources give the full display width, independent of any window.
        int screen = Resources.getSystem().getDisplayMetrics().widthPixels;
        // Subtract 16 dp and four 12 dp gaps, then take 10/45, i.e. divide by 4.5. Multiplying
        // first keeps integer precision. At 1080 px and 3x: (1080 - 48 - 144) * 10 / 45 = 197.
        return (screen - ScreenUtils.dpToPx(16) - getDp_12() * 4) * 10 / 45;
    }

    /**
     * Covers are 3:4.
     */
    public static int getHomeImageHeight() {
        // Continuing the example, 197 * 4 / 3 = 262.
        return getHomeImageWidth() * 4 / 3;
    }

    public static int getDp_12() {
        return ScreenUtils.dpToPx(12);
    }

    public static int getDp_16() {
        return ScreenUtils.dpToPx(16);
    }

    public static int getSp_14() {
        return ScreenUtils.spToPx(14);
    }

    public static int getBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // This is 0 when the platform dimension is not found.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * True when the real screen is taller than the window, i.e. a navigation bar takes room.
     */
    public static boolean isNavigationBarExist(Activity activity) {
        Point real = new Point();
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getRealSize(real);
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        return real.y > size.y;
    }

    /**
     * The window's height including the status bar.
     */
    public int getFullActivityHeight(Activity activity) {
        Point real = new Point();
        // getRealSize gives the whole display height, navigation bar included.
        activity.getWindowManager().getDefaultDisplay().getRealSize(real);
        return real.y;
    }
}
