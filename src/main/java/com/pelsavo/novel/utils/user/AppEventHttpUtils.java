package com.pelsavo.novel.utils.user;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.pelsavo.novel.bean.base.ComBaseBean;
import com.pelsavo.novel.bean.book.BookItemBean;
import com.pelsavo.novel.http.HttpCall;
import com.pelsavo.novel.http.HttpContents;

import java.util.HashMap;
import java.util.List;

import app.api.ApiPaths;

/**
 * Reports what the reader does to the server's event log: a group (home, book, shelf, dialog,
 * com, click, app), an event number and its values v1, v2, ...
 */
public class AppEventHttpUtils {

    public static void send(String group, int type, String... values) {
        HashMap<String, String> params = new HashMap<>();
        params.put("group", group);
        params.put("type", String.valueOf(type));
        for (int i = 0; i < values.length; i++) {
            params.put("v" + (i + 1), values[i] == null ? "" : values[i]);
        }
        HttpCall.create().get(params, HttpContents.BASE_URL, ApiPaths.eventLogPath,
                new TypeToken<ComBaseBean<Object>>() {
                }, null);
    }

    public static void event(int type, String... values) {
        send("app", type, values);
    }

    public static void eventHome(int type, String... values) {
        send("home", type, values);
    }

    public static void eventBook(int type, int source, String... values) {
        String[] all = new String[values.length + 1];
        all[0] = String.valueOf(source);
        System.arraycopy(values, 0, all, 1, values.length);
        send("book", type, all);
    }

    public static void eventShelf(int type, String... values) {
        send("shelf", type, values);
    }

    public static void eventDialog(int type, String... values) {
        send("dialog", type, values);
    }

    public static void eventCom(int type, String... values) {
        send("com", type, values);
    }

    public static void eventClickBtn(int type) {
        send("click", type);
    }

    public static void eventErr(String msg) {
        HashMap<String, String> params = new HashMap<>();
        params.put("msg", msg);
        HttpCall.create().get(params, HttpContents.BASE_URL, ApiPaths.eventErrPath,
                new TypeToken<ComBaseBean<Object>>() {
                }, null);
    }

    public static void openBook(Context context, String bookId) {
        send("book", 0, bookId);
    }

    /**
     * The books' ids joined with commas.
     */
    public static String getBookItemIds(List<BookItemBean> list) {
        StringBuilder sb = new StringBuilder();
        for (BookItemBean bean : list) {
            if (sb.length() > 0) sb.append(',');
            sb.append(bean.getId());
        }
        return sb.toString();
    }
}
