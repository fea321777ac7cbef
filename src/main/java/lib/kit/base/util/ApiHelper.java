/*
 * Static helpers: a device summary string, error reporting, and the request parameters encoded for
 * use in a URL.
 */
package lib.kit.base.util;

import android.content.Context;
import android.os.Build;
import android.util.Base64;

import com.pelsavo.novel.utils.user.AppEventHttpUtils;
import com.renlemex.common.http.BaseRequestParams;

import java.nio.charset.StandardCharsets;

public class ApiHelper {

    public static String getDebugInfo(Context context) {
        return "package=" + context.getPackageName() + " sdk=" + Build.VERSION.SDK_INT + " model=" + Build.MODEL;
    }

    /**
     * The context is unused; only the message is sent, through AppEventHttpUtils.eventErr.
     */
    public static void reportError(Context context, String msg) {
        AppEventHttpUtils.eventErr(msg);
    }

    /**
     * The request parameters (user, token, platform) for a link, Base64 encoded for the URL.
     */
    public static String getSign(Context context) {
        byte[] entity = BaseRequestParams.getEntityStr(context, null).getBytes(StandardCharsets.UTF_8);
        // URL_SAFE avoids '+' and '/', and NO_WRAP keeps the value on one line.
        return Base64.encodeToString(entity, Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
