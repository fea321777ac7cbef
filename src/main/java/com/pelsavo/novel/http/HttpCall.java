/*
 * Sends a GET request and hands the parsed answer to a listener. get builds the URL from resolve
 * and the encoded params; then, on a ThreadManager thread, read fetches the body and Gson parses
 * it into the TypeToken's type. The outcome is posted to the main thread, where the listener gets
 * success or errorMsg and then complete.
 */
package com.pelsavo.novel.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsavo.novel.app.MyApplication;
import com.pelsavo.novel.bean.base.ComBaseBean;
import com.renlemex.base.thread.HandlerManager;
import com.renlemex.base.thread.ThreadManager;
import com.renlemex.common.http.BaseRequestParams;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import app.api.ApiPaths;

/**
 * One GET to the server off the main thread. The answer is read by Gson into the token's type;
 * then, on the main thread, success (code 0) or errorMsg, and complete.
 */
public class HttpCall {
    public static final int TIMEOUT = 15000;

    public static HttpCall create() {
        return new HttpCall();
    }

    /**
     * The base URL to request: HttpContents.BASE_URL stands for ApiPaths.apiBaseUrl as it is now.
     */
    public static String resolve(String baseUrl, String path) {
        String base = baseUrl == null ? "" : baseUrl;
        if (base.startsWith(HttpContents.BASE_URL)) {
            // resolve("api:", "rank/recommend") gives ApiPaths.apiBaseUrl followed by
            // "rank/recommend"; a base that does not start with "api:" is used as it is.
            base = ApiPaths.apiBaseUrl + base.substring(HttpContents.BASE_URL.length());
        }
        return base + (path == null ? "" : path);
    }

    public static String read(String url) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(TIMEOUT);
        conn.setReadTimeout(TIMEOUT);
        try {
            int status = conn.getResponseCode();
            // Any status other than 200 becomes an exception, which get reports by its text, e.g.
            // "java.lang.IllegalStateException: HTTP 404".
            if (status != 200) throw new IllegalStateException("HTTP " + status);
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
                // The body is decoded as UTF-8 whatever charset the server names.
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            conn.disconnect();
        }
    }

    public <T extends ComBaseBean> void get(Map<String, ?> params, String baseUrl, String path, TypeToken<? extends T> token, HttpCallLinster<T> listener) {
        final String url = resolve(baseUrl, path) + "?" + BaseRequestParams.getEntityStr(MyApplication.getInstance(), params);
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                T bean = null;
                String error;
                try {
                    bean = new Gson().fromJson(read(url), token.getType());
                    // A null parse, such as from an empty body, is reported as "empty answer".
                    // Code 0 leaves error null, which the main-thread step treats as success.
                    error = bean == null ? "empty answer" : bean.code == 0 ? null : bean.msg;
                } catch (Exception e) {
                    error = e.toString();
                }
                final T result = bean;
                final String message = error;
                HandlerManager.getInstance().postUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // With a null listener the request still runs, and its outcome is dropped.
                        if (listener == null) return;
                        if (message == null) {
                            listener.success(result);
                        } else {
                            // An empty message is replaced by "error", so errorMsg never gets an
                            // empty text.
                            listener.errorMsg(TextUtils.isEmpty(message) ? "error" : message);
                        }
                        listener.complete();
                    }
                });
            }
        });
    }
}
