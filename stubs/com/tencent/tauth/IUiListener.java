// Stand-in: QQ SDK's result listener (the QQ SDK cannot be had here; see README, stubs/).
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onCancel();

    void onError(UiError e);
}
