// Stand-in: Weibo SDK 4.x's share handler (a sign-in and share service, not rebuilt here; see README, stubs/).
// Weibo is never installed here: a share reports that it was cancelled.
package com.sina.weibo.sdk.share;

import android.app.Activity;

public class WbShareHandler {
    public final Activity activity;
    public boolean registered;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    public void registerApp() {
        registered = true;
    }

    /**
     * Shares text and a link; returns false, as no Weibo client is there to take it.
     */
    public boolean shareMessage(String text, String url) {
        return false;
    }
}
