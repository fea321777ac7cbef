/*
 * Reads the app's display flags. Four of them come from the init info, each true only when its
 * field equals 1. isPad tests the screen's smallest width instead.
 */
package app.support;

import android.content.Context;

import com.renlemex.common.QqjInitInfoHelper;

/**
 * The app's display modes: from the init info, and the screen for a tablet.
 */
public class UserUtils {

    public static boolean isPad(Context context) {
        // Compares the smallest width in dp with 600. A phone at 411dp returns false, and a tablet
        // at 800dp returns true.
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isLimitedMode(Context context) {
        return QqjInitInfoHelper.getInstance().getInfo(context).limited_mode == 1;
    }

    public static boolean isReviewMode(Context context) {
        return QqjInitInfoHelper.getInstance().getInfo(context).review_mode == 1;
    }

    public static boolean isRoundCoverStyle(Context context) {
        return QqjInitInfoHelper.getInstance().getInfo(context).round_cover == 1;
    }

    public static boolean isTwoColumnMode(Context context) {
        return QqjInitInfoHelper.getInstance().getInfo(context).two_column == 1;
    }
}
