// Stand-in: Weibo SDK 4.x's sign-in listener (a sign-in and share service, not rebuilt here; see README, stubs/).
package com.sina.weibo.sdk.auth;

public interface WbAuthListener {
    void onSuccess(Oauth2AccessToken token);

    void cancel();

    void onFailure(WbConnectErrorMessage errorMessage);
}
