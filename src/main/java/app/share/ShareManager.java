/*
 * Wraps the WeChat, QQ and Weibo SDKs behind one lazily created singleton, for third-party login
 * and for sharing text or links. initSdks must run first, with an Activity context; it creates
 * only the SDK handles whose app id or key is configured, and any handle it does not create stays
 * null. startLogin opens the chosen platform's authorization. QQ and Weibo replies come back
 * through QqAuthCallback and WeiboAuthCallback, which pass a token and user id to the shared
 * authCallback. share and shareLink pick the platform from the same numeric type.
 */
package app.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.renlemex.base.util.ToastUtils;
import com.renlemex.common.QqjInitInfoHelper;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import app.support.ShareHelper;
import app.auth.AuthCallback;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * 分享管理
 */
public class ShareManager {

    public static ShareManager instance;
    public IWXAPI wxApi;

    public Tencent tencent;
    public WbShareHandler weiboShareHandler;
    public SsoHandler weiboSsoHandler;
    public Oauth2AccessToken weiboToken;
    /**
     * Receives login outcomes from both auth callbacks. Each callback checks it for null, so a
     * login can start before it is set, but the results are then dropped.
     */
    public AuthCallback authCallback;

    public static ShareManager getInstance() {
        if (instance == null) {
            instance = new ShareManager();
        }
        return instance;
    }

    /**
     * 设置接收登录结果的回调
     */
    public void setAuthCallback(AuthCallback authCallback) {
        this.authCallback = authCallback;
    }


    /**
     * 初始化sdk配置
     */
    public void initSdks(Context context) {
        try {
            // The cast throws for a non-Activity context, and the catch below then skips every SDK
            // setup, leaving all handles null.
            WeakReference<Activity> mActivity = new WeakReference<>((Activity) context);
            if (!TextUtils.isEmpty(QqjInitInfoHelper.getInstance().getWxAppId(context))) {
                wxApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), QqjInitInfoHelper.getInstance().getWxAppId(context), false);
            }

            if (!TextUtils.isEmpty(QqjInitInfoHelper.getInstance().getMicroBlogAppKey(context))) {
                WbSdk.install(context.getApplicationContext(),
                        new AuthInfo(context.getApplicationContext(), QqjInitInfoHelper.getInstance().getMicroBlogAppKey(context),
                                "https://api.weibo.com/oauth2/default.html",
                                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write"));
                // Both Weibo handlers are bound to the activity passed here, while the WeChat and
                // QQ handles get the application context.
                weiboSsoHandler = new SsoHandler(mActivity.get());
                weiboShareHandler = new WbShareHandler(mActivity.get());
                weiboShareHandler.registerApp();
            }

            if (!TextUtils.isEmpty(QqjInitInfoHelper.getInstance().getQQAppId(context))) {
                tencent = Tencent.createInstance(QqjInitInfoHelper.getInstance().getQQAppId(context), context.getApplicationContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by the Weibo SSO flow; it stores the token on the manager and reports login type 4,
     * which matches the Weibo branch of startLogin.
     */
    public class WeiboAuthCallback implements WbAuthListener {
        @Override
        public void onSuccess(final Oauth2AccessToken token) {
            weiboToken = token;
            // An invalid session reports nothing to authCallback, neither success nor failure.
            if (weiboToken.isSessionValid()) {
                if (authCallback != null) {
                    authCallback.onLogin(4, weiboToken.getToken(), weiboToken.getUid());
                }
            }
        }

        @Override
        public void cancel() {
            if (authCallback != null) {
                authCallback.cancel();
            }
        }

        @Override
        public void onFailure(WbConnectErrorMessage errorMessage) {
            if (authCallback != null) {
                authCallback.onFailure(errorMessage.getErrorMessage());
            }
        }
    }

    /**
     * 登录
     *
     * @param type    //分享类型
     */
    public void startLogin(Context context, int type) {
        WeakReference<Activity> mActivity = new WeakReference<>((Activity) context);
        // Login types are 2 for WeChat, 3 for QQ and 4 for Weibo; any other value does nothing.
        // Each branch first checks that the client app is installed and shows a toast if it is
        // not.
        if (type == 2) {
            if (ShareHelper.isWxAppInstalled(context, wxApi)) {
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                wxApi.sendReq(req);
            } else {
                ToastUtils.getInstance().show(context, "请检查是否安装微信客户端");
            }
        } else if (type == 3) {
            if (ShareHelper.isQqInstalled(context)) {
                // If the QQ session is still valid, no login starts and authCallback is not
                // called.
                if (!tencent.isSessionValid()) {
                    tencent.login(mActivity.get(), "all", new QqAuthCallback());
                }
            } else {
                ToastUtils.getInstance().show(context, "请检查是否安装QQ客户端");
            }
        } else if (type == 4) {
            if (ShareHelper.isAppInstalled(context, "com.sina.weibo")) {
                weiboSsoHandler.authorize(new WeiboAuthCallback());
            } else {
                ToastUtils.getInstance().show(context, "请检查是否安装新浪微博客户端");
                return;
            }
        }
    }

    /**
     * 分享文本
     *
     * @param type    //分享类型
     */
    public void share(Context context, int type, String text) {
        try {
            WeakReference<FragmentActivity> mActivity = new WeakReference<>((FragmentActivity) context);
            // Share types are 1 and 2 for WeChat, with the type passed through, 3 and 4 for QQ,
            // and 5 for Weibo; other values are ignored.
            if (type == 1 || type == 2) {
                ShareHelper.shareToWx(wxApi, context, text, type);
            } else if (type == 3 || type == 4) {
                ShareRunnable shareRunnable = new ShareRunnable(this, context, text, type);
                // The QQ share is posted to the UI thread of the FragmentActivity cast above. A
                // context that is not a FragmentActivity throws, and the exception is only logged.
                mActivity.get().runOnUiThread(shareRunnable);
            } else if (type == 5) {
                ShareHelper.shareToWeibo(context, text, weiboShareHandler);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 分享链接
     *
     * @param type      //分享类型
     * @param title     //标题
     * @param text      //摘要
     * @param targetUrl //链接
     */
    public void shareLink(Context context, int type, String title, String text, String targetUrl) {
        // Uses the same type codes as share but has no try block, so exceptions from the helpers
        // reach the caller. QQ results go to a no-op listener.
        if (type == 1 || type == 2) {
            ShareHelper.shareLinkToWx(wxApi, context, title, text, targetUrl, type);
        } else if (type == 3 || type == 4) {
            ShareHelper.shareLinkToQq(type, context, tencent, title, text, targetUrl, new EmptyUiListener());
        } else if (type == 5) {
            ShareHelper.shareLinkToWeibo(context, text, targetUrl, weiboShareHandler, title);
        }
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result goes to the QQ SDK with a fresh QqAuthCallback, which forwards any
        // login reply to authCallback.
        Tencent.onActivityResultData(requestCode, resultCode, data, new QqAuthCallback());
        if (requestCode == 10100 || requestCode == 11101) {
            Tencent.handleResultData(data, new QqAuthCallback());
        }
        if (weiboSsoHandler != null) weiboSsoHandler.authorizeCallBack(requestCode, resultCode, data);
    }

    public class QqAuthCallback implements IUiListener {
        @Override
        public void onComplete(Object response) {
            if (authCallback != null) {
                // A response that is not a JSONObject, or one missing access_token, throws and is
                // only logged, so authCallback hears nothing. A missing openid does not stop the
                // login.
                try {
                    JSONObject obj = (JSONObject) response;
                    String openID = obj.optString("openid");
                    String accessToken = obj.getString("access_token");
                    // 缺少 expires_in 时抛出异常
                    obj.getString("expires_in");
                    authCallback.onLogin(3, accessToken, openID);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        @Override
        public void onCancel() {
            if (authCallback != null) {
                authCallback.cancel();
            }
        }

        @Override
        public void onError(UiError e) {
            if (e == null) {
                return;
            }
            if (authCallback != null) {
                authCallback.onFailure(e.errorMessage);
            }
        }
    }

    public ShareManager() {
    }

}
