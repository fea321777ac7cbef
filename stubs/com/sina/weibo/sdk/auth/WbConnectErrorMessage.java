// Stand-in: Weibo SDK 4.x's sign-in error (a sign-in and share service, not rebuilt here; see README, stubs/).
package com.sina.weibo.sdk.auth;

public class WbConnectErrorMessage {
    public String errorCode;
    public String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }
}
