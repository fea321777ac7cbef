package com.pelsavo.novel.utils.book;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.pelsavo.novel.bean.base.ComBaseBean;
import com.pelsavo.novel.bean.book.BookChapterBean;
import com.pelsavo.novel.http.HttpCall;
import com.pelsavo.novel.http.HttpCallLinster;
import com.pelsavo.novel.http.HttpContents;
import com.pelsavo.novel.pagereader.db.BookRepository;

import java.util.HashMap;

import app.api.ApiPaths;

public class ReadUtils {
    /**
     * True while a book is being downloaded; one download runs at a time.
     */
    public static volatile boolean isdownbook = false;

    public interface ChapterCallback {
        /**
         * The chapter with its title and content, or null when it could not be had.
         */
        void onChapter(BookChapterBean chapter);
    }

    /**
     * A chapter's text: the stored one (downloaded or imported) at once, else the server's, on the
     * main thread.
     */
    public static void loadChapter(String bookId, int chapter, final ChapterCallback callback) {
        // Only a stored chapter with non-empty content is used. A listed chapter without text
        // still goes to the server.
        for (BookChapterBean stored : BookRepository.getInstance().getChapters(bookId)) {
            if (stored.chapter_num == chapter && !TextUtils.isEmpty(stored.content)) {
                // On this path the callback runs on the calling thread, before loadChapter
                // returns.
                callback.onChapter(stored);
                return;
            }
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("book_id", bookId);
        params.put("chapter", String.valueOf(chapter));
        HttpCall.create().get(params, HttpContents.BASE_URL, ApiPaths.chapterDetailPath, new TypeToken<ComBaseBean<BookChapterBean>>() {
        }, new HttpCallLinster<ComBaseBean<BookChapterBean>>() {
            @Override
            public void success(ComBaseBean<BookChapterBean> data) {
                // This method does not store the fetched chapter, so loading the same chapter
                // again asks the server again.
                callback.onChapter(data.getData());
            }

            @Override
            public void errorMsg(String msg) {
                // A failed request is reported as null, so callers must handle null. complete()
                // adds nothing.
                callback.onChapter(null);
            }

            @Override
            public void complete() {
            }
        });
    }
}
