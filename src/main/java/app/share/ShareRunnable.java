/*
 * Carries the share's manager, context, text and type to ShareActionCallback, which is built with
 * this runnable when it runs.
 */
package app.share;

import android.content.Context;

import app.support.ShareFlowHelper;

/**
 * A QQ text share: it asks for the share's permissions, then ShareActionCallback shares.
 */
public class ShareRunnable implements Runnable {
    public final ShareManager shareManager;
    public final Context context;
    public final String text;
    public final int type;

    public ShareRunnable(ShareManager shareManager, Context context, String text, int type) {
        this.shareManager = shareManager;
        this.context = context;
        this.text = text;
        this.type = type;
    }

    @Override
    public void run() {
        // Running only starts the permission request; the share itself happens in the callback
        // given here.
        ShareFlowHelper.requestPermission(context, new ShareActionCallback(this));
    }
}
