/*
 * Sends the book page's requests through HttpCall and hands the parsed data to the view.
 * getBookDeatial asks for the chapter list only after the book detail has succeeded, so the view
 * gets showCollBook before showChapters. searchOther runs on its own. bookParams is shared with
 * the download service and the author screen, so all of them send the same book_id query.
 */
package com.pelsavo.novel.precenter.book;

import com.google.gson.reflect.TypeToken;
import com.pelsavo.novel.bean.base.ComBaseBean;
import com.pelsavo.novel.bean.book.BookItemBean;
import com.pelsavo.novel.bean.book.CollBookBean;
import com.pelsavo.novel.http.HttpCall;
import com.pelsavo.novel.http.HttpCallLinster;
import com.pelsavo.novel.http.HttpContents;
import com.pelsavo.novel.pagereader.view.TxtChapter;
import com.renlemex.base.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;

import modules.novelapp.main.contract.book.BookDetailsView;

/**
 * The book page's loads: the book, then its chapters; and the related books.
 */
public class BookDeatialPrecenter extends BasePresenter<BookDetailsView> {

    /**
     * Builds a new one-entry map on every call, so a caller may add parameters without touching
     * any other request. A null bookId is stored as a null value, because HashMap accepts null
     * values.
     */
    public static HashMap<String, String> bookParams(String bookId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("book_id", bookId);
        return params;
    }

    public void getBookDeatial(final String bookId) {
        HttpCall.create().get(bookParams(bookId), HttpContents.BASE_URL, HttpContents.BOOK_DETAIL_URL,
                new TypeToken<ComBaseBean<CollBookBean>>() {
                }, new ViewCall<CollBookBean>() {
                    @Override
                    public void show(CollBookBean data) {
                        // The book is shown first, and then its chapters are requested with the
                        // same id. If the detail request fails, no chapter request is made.
                        mView.showCollBook(data);
                        loadChapters(bookId);
                    }
                });
    }

    public void loadChapters(String bookId) {
        HttpCall.create().get(bookParams(bookId), HttpContents.BASE_URL, HttpContents.BOOK_CHAPTERS_URL,
                new TypeToken<ComBaseBean<ArrayList<TxtChapter>>>() {
                }, new ViewCall<ArrayList<TxtChapter>>() {
                    @Override
                    public void show(ArrayList<TxtChapter> data) {
                        mView.showChapters(data);
                    }
                });
    }

    /**
     * Uses HttpCallLinster directly instead of ViewCall, so it unwraps the data itself. Its error
     * and complete handlers are empty, so a failed related-books load leaves that part of the page
     * as it was.
     */
    public void searchOther(String bookId) {
        HttpCall.create().get(bookParams(bookId), HttpContents.BASE_URL, HttpContents.BOOK_RELATED_URL,
                new TypeToken<ComBaseBean<ArrayList<BookItemBean>>>() {
                }, new HttpCallLinster<ComBaseBean<ArrayList<BookItemBean>>>() {
                    @Override
                    public void success(ComBaseBean<ArrayList<BookItemBean>> data) {
                        // The view is updated only while it is still attached and only when the
                        // response carries a list.
                        if (mView != null && data.getData() != null) mView.showRelatedBooks(data.getData());
                    }

                    @Override
                    public void errorMsg(String msg) {
                    }

                    @Override
                    public void complete() {
                    }
                });
    }
}
