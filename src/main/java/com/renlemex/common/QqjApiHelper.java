/*
 * Fetches a guest token from the user server through HttpCall and stores it with UserInfoHelper.
 * That token is later sent as the request token whenever no user token is kept.
 */
package com.renlemex.common;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.pelsavo.novel.bean.base.ComBaseBean;
import com.pelsavo.novel.http.HttpCall;
import com.pelsavo.novel.http.HttpCallLinster;

import java.util.HashMap;

import app.api.ApiPaths;
import app.share.base.callback.ApiCallback;

public class QqjApiHelper {
    public static QqjApiHelper instance;

    /**
     * Created on the first call and reused after that; the null check takes no lock.
     */
    public static QqjApiHelper getInstance() {
        if (instance == null) {
            instance = new QqjApiHelper();
        }
        return instance;
    }

    public static class GuestToken {
        public String token;
    }

    /**
     * Asks the user server for a guest token and keeps it; the callback, if any, hears the token.
     */
    public void getGuestToken(final Context context, final ApiCallback<String> callback) {
        HttpCall.create().get(new HashMap<String, String>(), ApiPaths.userBaseUrl, ApiPaths.guestLoginPath,
                new TypeToken<ComBaseBean<GuestToken>>() {
                }, new HttpCallLinster<ComBaseBean<GuestToken>>() {
                    @Override
                    public void success(ComBaseBean<GuestToken> data) {
                        // An answer without data is dropped silently: nothing is saved, and the
                        // callback hears neither success nor error.
                        if (data.data == null) return;
                        UserInfoHelper.getInstance().saveGToken(context, data.data.token);
                        if (callback != null) callback.onSuccess(data.data.token);
                    }

                    @Override
                    public void errorMsg(String msg) {
                        // Failures reach the callback with code -1 and the HTTP layer's message,
                        // and the kept token stays unchanged.
                        if (callback != null) callback.onError(-1, msg);
                    }

                    @Override
                    public void complete() {
                    }
                });
    }
}
