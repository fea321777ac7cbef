/*
 * Runs as a started Service. onStartCommand creates and saves a BookDownTask and requests the
 * chapter list. Its success callback starts downChapter, which works through the list one chapter
 * per callback. finish ends each path: it saves the task, clears the shared busy flag, posts the
 * final event and stops the service. The task field is the state shared by all of these steps.
 */
package com.pelsavo.novel.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.pelsavo.novel.bean.base.ComBaseBean;
import com.pelsavo.novel.bean.book.BookChapterBean;
import com.pelsavo.novel.bean.book.BookDownTask;
import com.pelsavo.novel.http.HttpCall;
import com.pelsavo.novel.http.HttpCallLinster;
import com.pelsavo.novel.http.HttpContents;
import com.pelsavo.novel.pagereader.db.BookRepository;
import com.pelsavo.novel.pagereader.view.TxtChapter;
import com.pelsavo.novel.precenter.book.BookDeatialPrecenter;
import com.pelsavo.novel.utils.book.ReadUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import modules.novelapp.main.event.download.DownloadEvent;

/**
 * Downloads the book of extra "bookid": its chapter list, then each chapter's text into storage,
 * one after another. DownloadEvent tells the progress (state 1, percent), the end (2) or a failure
 * (3); the BookDownTask keeps the state. One download at a time (ReadUtils.isdownbook).
 */
public class DownBookSercive extends Service {
    public BookDownTask task;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Guards against a null intent as well as a missing extra. Either way there is no book id,
        // and the start is ignored.
        String bookId = intent == null ? null : intent.getStringExtra("bookid");
        // A start that arrives while another download is running is dropped, not queued, and its
        // book is not remembered.
        if (TextUtils.isEmpty(bookId) || ReadUtils.isdownbook) {
            return START_NOT_STICKY;
        }
        // The flag is set before the request, so a second start right afterwards is rejected. In
        // this service only finish clears it again.
        ReadUtils.isdownbook = true;
        task = new BookDownTask();
        task.bookId = bookId;
        // State 1 is saved at once, so the stored task shows the download as running before any
        // chapter arrives.
        task.downState = 1;
        BookRepository.getInstance().saveBookDownTask(task);
        HttpCall.create().get(BookDeatialPrecenter.bookParams(bookId), HttpContents.BASE_URL, HttpContents.BOOK_CHAPTERS_URL,
                new TypeToken<ComBaseBean<ArrayList<TxtChapter>>>() {
                }, new HttpCallLinster<ComBaseBean<ArrayList<TxtChapter>>>() {
                    @Override
                    public void success(ComBaseBean<ArrayList<TxtChapter>> data) {
                        // Starts at index 0. Each later chapter is requested only from the
                        // previous chapter's callback, so only one chapter request is in flight at
                        // a time.
                        downChapter(data.getData(), 0);
                    }

                    @Override
                    public void errorMsg(String msg) {
                        // If the chapter-list request fails, the download ends with state 3 and
                        // the progress keeps its initial value.
                        finish(3);
                    }

                    @Override
                    public void complete() {
                    }
                });
        return START_NOT_STICKY;
    }

    /**
     * index is the position in chapters, not the chapter number. Reaching index == size finishes
     * with state 2; an empty list finishes at index 0.
     */
    public void downChapter(final ArrayList<TxtChapter> chapters, final int index) {
        if (index >= chapters.size()) {
            finish(2);
            return;
        }
        final int num = chapters.get(index).getChapter_num();
        ReadUtils.loadChapter(task.bookId, num, new ReadUtils.ChapterCallback() {
            @Override
            public void onChapter(BookChapterBean chapter) {
                // One missing chapter stops the whole download with state 3. Chapters already
                // saved stay in storage.
                if (chapter == null) {
                    finish(3);
                    return;
                }
                // The storage key joins the book id and the chapter number; for example, book "42"
                // chapter 7 gets "42_7".
                chapter.id = task.bookId + "_" + num;
                chapter.bookId = task.bookId;
                chapter.chapter_num = num;
                BookRepository.getInstance().saveChapter(chapter);
                // task.progress truncates to an int, while the event carries a double. After
                // chapter 1 of 3, the task holds 33 and the event 33.33…; finish(2) later sets
                // 100.
                task.progress = (index + 1) * 100 / chapters.size();
                EventBus.getDefault().post(new DownloadEvent(task.bookId, 1, 100.0 * (index + 1) / chapters.size()));
                downChapter(chapters, index + 1);
            }
        });
    }

    public void finish(int state) {
        task.downState = state;
        // Only success forces 100. A failure keeps the last chapter's progress, so the saved task
        // shows how far the download got.
        if (state == 2) task.progress = 100;
        BookRepository.getInstance().saveBookDownTask(task);
        ReadUtils.isdownbook = false;
        EventBus.getDefault().post(new DownloadEvent(task.bookId, state, task.progress));
        // The service stops after every download, whatever its result.
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
