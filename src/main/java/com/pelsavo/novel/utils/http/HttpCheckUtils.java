/*
 * Asks the server about a book and reports the outcome to a callback as an int. The anonymous
 * listener keeps its own value field: success sets it to 1, and complete hands it to the callback.
 */
package com.pelsavo.novel.utils.http;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.pelsavo.novel.bean.base.ComBaseBean;
import com.pelsavo.novel.http.HttpCall;
import com.pelsavo.novel.http.HttpCallLinster;
import com.pelsavo.novel.http.HttpContents;

import java.util.HashMap;

public class HttpCheckUtils {

    public interface HttpCheckCallBack {
        void httpcallback(int value);
    }

    /**
     * Asks the server for the book's rating; the callback hears 1 when it answered, 0 otherwise.
     */
    public static void isPingBook(Context context, String bookId, final HttpCheckCallBack callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("book_id", bookId);
        HttpCall.create().get(params, HttpContents.BASE_URL, HttpContents.BOOK_RATE_URL, new TypeToken<ComBaseBean<Object>>() {
        }, new HttpCallLinster<ComBaseBean<Object>>() {
            // Starts at 0, so an error, which leaves it alone, reports 0.
            public int value = 0;

            @Override
            public void success(ComBaseBean<Object> data) {
                value = 1;
            }

            @Override
            public void errorMsg(String msg) {
            }

            @Override
            public void complete() {
                // Reporting here rather than in success or errorMsg gives the callback one place
                // to fire for either outcome.
                callBack.httpcallback(value);
            }
        });
    }
}
