package app.share.support.util;

import android.content.Context;

import com.renlemex.common.utils.AppReadFiled;

public class VersionChecker {
    public static final String KEY = "data_version";

    /**
     * True once when the stored data is older than version; the version is then stored.
     */
    public static boolean shouldClear(Context context, int version) {
        if (AppReadFiled.getInstance().getInt(context, KEY) < version) {
            // Saving before returning true makes a second call with the same version return false.
            AppReadFiled.getInstance().saveInt(context, KEY, version);
            return true;
        }
        return false;
    }
}
