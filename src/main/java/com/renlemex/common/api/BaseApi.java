/*
 * Turns a params object into a query map by reflection and sends it with HttpCall.get to the fixed
 * base URL and path. Gson reads the answer as the results class. The listener only records success
 * or error and reports to the callback in complete. Subclasses set baseUrl, path and the results
 * class through the constructor.
 */
package com.renlemex.common.api;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.pelsavo.novel.bean.base.ComBaseBean;
import com.pelsavo.novel.http.HttpCall;
import com.pelsavo.novel.http.HttpCallLinster;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;

import app.share.base.callback.ApiCallback;

/**
 * A request of the sign-in and user APIs: the params object's public fields are sent, the answer
 * is read into the Results class, and the callback hears onSuccess or onError(code, msg).
 */
public abstract class BaseApi<P, R extends ComBaseBean> {
    public final String baseUrl;
    public final String path;
    public final Class<R> resultsClass;

    public BaseApi(String baseUrl, String path, Class<R> resultsClass) {
        this.baseUrl = baseUrl;
        this.path = path;
        this.resultsClass = resultsClass;
    }

    public static HashMap<String, Object> fields(Object params) {
        HashMap<String, Object> map = new HashMap<>();
        if (params == null) return map;
        // getFields returns only public fields, inherited ones included. Statics are skipped and
        // null values left out, so unset fields are not sent.
        for (Field field : params.getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers())) continue;
            try {
                if (field.get(params) != null) map.put(field.getName(), field.get(params));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return map;
    }

    public void request(Context context, P params, final ApiCallback<R> callback) {
        HttpCall.create().get(fields(params), baseUrl, path, TypeToken.get(resultsClass), new HttpCallLinster<R>() {
            public R results;
            public String error;

            @Override
            public void success(R data) {
                results = data;
            }

            @Override
            public void errorMsg(String msg) {
                error = msg;
            }

            @Override
            public void complete() {
                if (callback == null) return;
                // results wins if success ran. Otherwise onError gets -1 and the recorded message,
                // which is null if errorMsg never ran.
                if (results != null) {
                    callback.onSuccess(results);
                } else {
                    callback.onError(-1, error);
                }
            }
        });
    }
}
