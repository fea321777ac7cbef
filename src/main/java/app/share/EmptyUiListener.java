/*
 * Implements every QQ UI callback as a no-op, for calls that require a listener but ignore its
 * result.
 */
package app.share;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class EmptyUiListener implements IUiListener {
    @Override
    public void onComplete(Object response) {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(UiError e) {

    }
}
