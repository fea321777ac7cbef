/*
 * Runs a pending QQ text share once a share flow reports success, taking type, context, text and
 * the Tencent instance from the given ShareRunnable; on failure the share is silently dropped.
 */
package app.share;

import android.text.TextUtils;

import app.support.ShareFlowHelper;
import app.support.ShareHelper;

public class ShareActionCallback implements ShareFlowHelper.ShareFlowCallback {
    public final ShareRunnable runnable;

    public ShareActionCallback(ShareRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onSuccess() {
        if (TextUtils.isEmpty(runnable.text)) return;
        ShareHelper.shareToQq(
                runnable.type,
                runnable.context,
                runnable.shareManager.tencent,
                runnable.text,
                new EmptyUiListener()
        );
    }

    @Override
    public void onFailure() {
    }
}
