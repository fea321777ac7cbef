/*
 * Fetches the start-up configuration from the app-load endpoint and stores the raw JSON of its
 * data under one preference key. That JSON is parsed again on every getter call, since each getter
 * goes through getInfo. A missing, empty or unparsable store yields a fresh InitInfo whose ints
 * are 0 and whose strings text turns into "". Keys the server sends beyond InitInfo's fields stay
 * in the stored JSON but are ignored by Gson on read. The reader's home-channel preference is kept
 * beside it under its own key.
 */
package com.renlemex.common;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.pelsavo.novel.bean.base.ComBaseBean;
import com.pelsavo.novel.http.HttpCall;
import com.pelsavo.novel.http.HttpCallLinster;
import com.pelsavo.novel.http.HttpContents;
import com.renlemex.common.utils.AppReadFiled;

import java.util.HashMap;

import app.api.ApiPaths;

/**
 * The app's start-up configuration from the server's init info, kept in preferences as JSON. A
 * value the server did not send reads as 0 or "".
 */
public class QqjInitInfoHelper {
    /**
     * Key of the stored JSON; changing it leaves what earlier installs saved unread.
     */
    public static final String INIT_INFO_KEY = "qqj_init_info";
    public static final String PREFERENCE_KEY = "qqj_preference";
    public static QqjInitInfoHelper instance;

    public static QqjInitInfoHelper getInstance() {
        if (instance == null) {
            instance = new QqjInitInfoHelper();
        }
        return instance;
    }

    /**
     * Gson fills these by field name, so each name must match the server's JSON key exactly.
     * ad_info is a map of maps, keyed as the server sends it.
     */
    public static class InitInfo {
        public int backstage;
        public int home;
        public int welfare_sw;
        public int ck_sw;
        public int is_auto_sign;
        public int limited_mode;
        public int review_mode;
        public int round_cover;
        public int two_column;
        public int ad_sw;
        public HashMap<String, HashMap<String, String>> ad_info;
        public String wx_app_id;
        public String wx_app_secret;
        public String qq_app_id;
        public String micro_blog_app_key;
        public String h5_base_url;
        public String share_url;
    }

    /**
     * Asks the server for the init info and keeps it; until it answers the kept one holds.
     */
    public void loadInitInfo(final Context context) {
        HttpCall.create().get(new HashMap<String, String>(), HttpContents.BASE_URL, ApiPaths.appLoadPath,
                new TypeToken<ComBaseBean<JsonObject>>() {
                }, new HttpCallLinster<ComBaseBean<JsonObject>>() {
                    @Override
                    public void success(ComBaseBean<JsonObject> data) {
                        // Stores data.data.toString(), the JSON text of the whole object, so the
                        // full payload is kept and not just the known fields. A null data or an
                        // error leaves the old store in place.
                        if (data.data != null) saveInitInfo(context, data.data.toString());
                    }

                    @Override
                    public void errorMsg(String msg) {
                    }

                    @Override
                    public void complete() {
                    }
                });
    }

    public void saveInitInfo(Context context, String json) {
        AppReadFiled.getInstance().saveString(context, INIT_INFO_KEY, json);
    }

    /**
     * Reads and parses the stored JSON anew on each call, with no cache, so a save is seen by the
     * next getter. A parse failure is printed and treated like an empty store.
     */
    public InitInfo getInfo(Context context) {
        String json = AppReadFiled.getInstance().getString(context, INIT_INFO_KEY);
        InitInfo info = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                info = new Gson().fromJson(json, InitInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Never returns null, which lets the getters read fields without checks.
        return info != null ? info : new InitInfo();
    }

    /**
     * Seconds in the background after which the app counts as suspended; 0 turns this off.
     */
    public int getBackstage(Context context) {
        return getInfo(context).backstage;
    }

    public int getHome(Context context) {
        return getInfo(context).home;
    }

    public int getWelfareSw(Context context) {
        return getInfo(context).welfare_sw;
    }

    public int getCkSw(Context context) {
        return getInfo(context).ck_sw;
    }

    public int getIsAutoSign(Context context) {
        return getInfo(context).is_auto_sign;
    }

    public String getWxAppId(Context context) {
        return text(getInfo(context).wx_app_id);
    }

    public String getWxAppSecret(Context context) {
        return text(getInfo(context).wx_app_secret);
    }

    public String getQQAppId(Context context) {
        return text(getInfo(context).qq_app_id);
    }

    public String getMicroBlogAppKey(Context context) {
        return text(getInfo(context).micro_blog_app_key);
    }

    public String getH5BaseUrl(Context context) {
        return text(getInfo(context).h5_base_url);
    }

    public String getShareUrl(Context context) {
        return text(getInfo(context).share_url);
    }

    /**
     * The reader's chosen home channel, set on the preference page.
     */
    public int getPreference(Context context) {
        // Returns 0 when never set, which is AppReadFiled's int default.
        return AppReadFiled.getInstance().getInt(context, PREFERENCE_KEY);
    }

    public void setPreference(Context context, int preference) {
        AppReadFiled.getInstance().saveInt(context, PREFERENCE_KEY, preference);
    }

    /**
     * Maps null to "" so the string getters never return null; any other value is returned as is.
     */
    public static String text(String value) {
        return value == null ? "" : value;
    }
}
