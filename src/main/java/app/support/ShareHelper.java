/*
 * Wraps the WeChat, QQ and Weibo share SDKs in static calls. Each share first checks that its
 * client is present, and for QQ and Weibo that the SDK object is not null. If the check fails it
 * shows a toast, otherwise it builds the platform's message and sends it. The text-only shares
 * reuse the link shares with an empty url. Every WeChat share goes through sendToWx, which picks
 * chat or moments from the type.
 */
package app.support;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.renlemex.base.util.ApkUtils;
import com.renlemex.base.util.ToastUtils;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

/**
 * Shares to WeChat (type 1 chat, 2 moments), QQ (3 chat, 4 Qzone) and Weibo; a client that is not
 * installed is named in a toast.
 */
public class ShareHelper {
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    public static final String WEIBO_PACKAGE = "com.sina.weibo";
    public static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";
    public static final String NO_WX = "请检查是否安装微信客户端";
    public static final String NO_QQ = "请检查是否安装QQ客户端";
    public static final String NO_WEIBO = "请检查是否安装新浪微博客户端";

    public static boolean isAppInstalled(Context context, String packageName) {
        return ApkUtils.isApkInstalled(context, packageName);
    }

    public static boolean isQqInstalled(Context context) {
        return isAppInstalled(context, QQ_PACKAGE);
    }

    public static boolean isAlipayInstalled(Context context) {
        return isAppInstalled(context, ALIPAY_PACKAGE);
    }

    /**
     * WeChat is checked through the SDK's own call rather than by package name, so a null api
     * counts as not installed.
     */
    public static boolean isWxAppInstalled(Context context, IWXAPI api) {
        return api != null && api.isWXAppInstalled();
    }

    public static boolean isWxInstalled(Context context, IWXAPI api) {
        return isWxAppInstalled(context, api);
    }

    public static boolean isWxSupported(Context context, IWXAPI api) {
        // Also needs a positive supported API level. The && stops before getWXAppSupportAPI when
        // api is null.
        return isWxAppInstalled(context, api) && api.getWXAppSupportAPI() > 0;
    }

    public static void sendToWx(IWXAPI api, WXMediaMessage message, int type) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction id of the request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        // Type 2 goes to moments, and every other value, 1 included, goes to a chat. For example,
        // shareToWx(api, ctx, text, 2) posts to the timeline.
        req.scene = type == 2 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    public static void shareToWx(IWXAPI api, Context context, String text, int type) {
        if (!isWxAppInstalled(context, api)) {
            ToastUtils.getInstance().show(context, NO_WX);
            return;
        }
        WXTextObject object = new WXTextObject();
        object.text = text;
        WXMediaMessage message = new WXMediaMessage(object);
        // The text fills both the text object and the message description.
        message.description = text;
        sendToWx(api, message, type);
    }

    public static void shareLinkToWx(IWXAPI api, Context context, String title, String text, String url, int type) {
        if (!isWxAppInstalled(context, api)) {
            ToastUtils.getInstance().show(context, NO_WX);
            return;
        }
        WXWebpageObject object = new WXWebpageObject();
        object.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(object);
        message.title = title;
        message.description = text;
        sendToWx(api, message, type);
    }

    public static void shareToQq(int type, Context context, Tencent tencent, String text, IUiListener listener) {
        // QQ gets the text as both the title and the summary, with an empty target url.
        shareLinkToQq(type, context, tencent, text, text, "", listener);
    }

    public static void shareLinkToQq(int type, Context context, Tencent tencent, String title, String text, String url, IUiListener listener) {
        // QQ is checked by package name. A null Tencent object shows the same toast as a missing
        // client.
        if (!isQqInstalled(context) || tencent == null) {
            ToastUtils.getInstance().show(context, NO_QQ);
            return;
        }
        Bundle params = new Bundle();
        params.putString("title", title);
        params.putString("summary", text);
        params.putString("targetUrl", url);
        // Only type 4 goes to Qzone; 3 and any other value go to a QQ chat.
        if (type == 4) {
            // The casts here need context to be an Activity, or they throw ClassCastException.
            tencent.shareToQzone((Activity) context, params, listener);
        } else {
            tencent.shareToQQ((Activity) context, params, listener);
        }
    }

    public static void shareToWeibo(Context context, String text, WbShareHandler handler) {
        // Passes an empty url and an empty title, so the message sent is a leading space followed
        // by the text.
        shareLinkToWeibo(context, text, "", handler, "");
    }

    public static void shareLinkToWeibo(Context context, String text, String url, WbShareHandler handler, String title) {
        if (!isAppInstalled(context, WEIBO_PACKAGE) || handler == null) {
            ToastUtils.getInstance().show(context, NO_WEIBO);
            return;
        }
        // Joins the title and the text with one space. For example, title "Book" and text "Read
        // now" send "Book Read now".
        handler.shareMessage(title + " " + text, url);
    }
}
