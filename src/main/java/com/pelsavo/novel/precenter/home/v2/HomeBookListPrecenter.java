/*
 * Requests the first page of books for one class id and passes the list straight to the view
 * through ViewCall, with no paging.
 */
package com.pelsavo.novel.precenter.home.v2;

import com.google.gson.reflect.TypeToken;
import com.pelsavo.novel.bean.base.ComBaseBean;
import com.pelsavo.novel.bean.book.BookItemBean;
import com.pelsavo.novel.http.HttpCall;
import com.pelsavo.novel.http.HttpContents;
import com.renlemex.base.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;

import module.novel.app.mvp.contract.home.HomeBookListView;

/**
 * Loads the books of one class type of the home page: one for the list, eight for the strip.
 */
public class HomeBookListPrecenter extends BasePresenter<HomeBookListView> {

    public void loadBookList(String classId, String index) {
        // The map is typed <String, Object> because page and size are sent as Integers, not
        // Strings.
        HashMap<String, Object> params = new HashMap<>();
        params.put("class_id", classId);
        params.put("page", 1);
        // Size 9 is the one list book plus the eight strip books (1 + 8), all fetched in a single
        // request.
        params.put("size", 9);
        HttpCall.create().get(params, HttpContents.BASE_URL, HttpContents.HOME_CLASSTYPE_BOOKS_URL,
                new TypeToken<ComBaseBean<ArrayList<BookItemBean>>>() {
                }, new ViewCall<ArrayList<BookItemBean>>() {
                    @Override
                    public void show(ArrayList<BookItemBean> data) {
                        mView.onBookListLoaded(data);
                    }
                });
    }
}
