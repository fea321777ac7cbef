/*
 * Stores the signed-in user as Gson JSON under one preference key and the guest token under
 * another. Login, id, token and VIP questions are answered by parsing that JSON on each call. A
 * missing or unreadable entry reads as signed out, with "" for id and token.
 */
package com.renlemex.common;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.renlemex.common.bean.UserInfoBean;
import com.renlemex.common.utils.AppReadFiled;

/**
 * The signed-in user, kept in preferences; a guest has only a guest token.
 */
public class UserInfoHelper {
    public static final String USER_INFO_KEY = "qqj_user_info";
    public static final String G_TOKEN_KEY = "qqj_g_token";
    public static UserInfoHelper instance;

    public static UserInfoHelper getInstance() {
        if (instance == null) {
            instance = new UserInfoHelper();
        }
        return instance;
    }

    public UserInfoBean getInfoBean(Context context) {
        String json = AppReadFiled.getInstance().getString(context, USER_INFO_KEY);
        // Empty also covers a store cleared by saveInfoBean(null).
        if (TextUtils.isEmpty(json)) return null;
        try {
            return new Gson().fromJson(json, UserInfoBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    public void saveInfoBean(Context context, UserInfoBean bean) {
        // A null bean writes "" rather than removing the key; getInfoBean treats both the same.
        AppReadFiled.getInstance().saveString(context, USER_INFO_KEY, bean == null ? "" : new Gson().toJson(bean));
    }

    public boolean isLogin(Context context) {
        UserInfoBean bean = getInfoBean(context);
        // Signed in means a kept user with a non-empty token; a stored user without one is not
        // counted as signed in.
        return bean != null && !TextUtils.isEmpty(bean.token);
    }

    public String getUid(Context context) {
        UserInfoBean bean = getInfoBean(context);
        return bean == null || bean.uid == null ? "" : bean.uid;
    }

    public String getToken(Context context) {
        UserInfoBean bean = getInfoBean(context);
        return bean == null || bean.token == null ? "" : bean.token;
    }

    public boolean isVip(Context context) {
        UserInfoBean bean = getInfoBean(context);
        // Only the value 1 counts as VIP.
        return bean != null && bean.is_vip == 1;
    }

    public String getGToken(Context context) {
        // Returns "" when no guest token was ever saved.
        return AppReadFiled.getInstance().getString(context, G_TOKEN_KEY);
    }

    public void saveGToken(Context context, String token) {
        AppReadFiled.getInstance().saveString(context, G_TOKEN_KEY, token);
    }
}
