/*
 * Opens the target of a JumpParams from an Activity, through one JumpManager that is created on
 * first use and then shared.
 */
package app.ad.jump;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.renlemex.base.util.ApkUtils;
import com.renlemex.base.util.SmLog;

public class JumpManager {
    /**
     * Set by the first getInstance call and kept from then on.
     */
    public static JumpManager instance;

    public static JumpManager getInstance() {
        if (instance == null) {
            instance = new JumpManager();
        }
        return instance;
    }

    /**
     * An installed app is opened; otherwise its link (a page, or the app's download) is opened in
     * the browser.
     */
    public void jump(Activity activity, JumpParams params) {
        try {
            // The installed check comes first, so when the package is present the url is not used
            // even if one is set.
            if (ApkUtils.isApkInstalled(activity, params.packageName)) {
                activity.startActivity(activity.getPackageManager().getLaunchIntentForPackage(params.packageName));
            } else if (!TextUtils.isEmpty(params.url)) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(params.url)));
            }
        } catch (Exception e) {
            // An exception while starting either activity is logged as a warning and not rethrown,
            // so the caller never sees a failed jump.
            SmLog.warn(e.toString());
        }
    }
}
