// Stand-in: Weibo SDK 4.x's set-up (a sign-in and share service, not rebuilt here; see README, stubs/).
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

public class WbSdk {
    public static AuthInfo authInfo;

    public static void install(Context context, AuthInfo info) {
        authInfo = info;
    }
}
