package com.renlemex.common.http;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.renlemex.common.UserInfoHelper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The parameters every request carries (user id, user or guest token, platform), joined with a
 * request's own.
 */
public class BaseRequestParams {

    public static LinkedHashMap<String, String> build(Context context, Map<String, ?> params) {
        LinkedHashMap<String, String> all = new LinkedHashMap<>();
        all.put("uid", UserInfoHelper.getInstance().getUid(context));
        String token = UserInfoHelper.getInstance().getToken(context);
        // A signed-in user's token comes first. A guest sends its guest token, or "" when it has
        // none.
        all.put("token", TextUtils.isEmpty(token) ? UserInfoHelper.getInstance().getGToken(context) : token);
        all.put("platform", "android");
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                // A request's own values override uid, token or platform of the same name; null
                // values are dropped.
                if (entry.getValue() != null) all.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return all;
    }

    /**
     * The common and given parameters as a URL query string, without the leading "?".
     */
    public static String getEntityStr(Context context, Map<String, ?> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : build(context, params).entrySet()) {
            if (sb.length() > 0) sb.append('&');
            // Keys and values are percent-encoded, so a value "a b" goes as "a%20b".
            sb.append(Uri.encode(entry.getKey())).append('=').append(Uri.encode(entry.getValue()));
        }
        return sb.toString();
    }
}
