// Stand-in: Weibo SDK 4.x's access token (a sign-in and share service, not rebuilt here; see README, stubs/).
package com.sina.weibo.sdk.auth;

public class Oauth2AccessToken {
    public String token;
    public String uid;
    public long expiresTime;

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public boolean isSessionValid() {
        return token != null && !token.isEmpty() && System.currentTimeMillis() < expiresTime;
    }
}
