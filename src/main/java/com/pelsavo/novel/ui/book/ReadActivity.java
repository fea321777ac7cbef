/*
 * Shows a book one chapter at a time in a scroll view, colored by the stored page style, with
 * previous and next buttons bounded by the book's chapter count. Each chapter loaded through
 * ReadUtils marks the book opened, stores the chapter as its place in the repository, saves its id
 * as "lasttimeread" and reports the chapter to the server. The elapsed real time from onResume to
 * onPause is measured; for a boutique book it is added to BookTimeSaveUtils' total, and
 * "finish_boutique_task" is set once that total in minutes reaches the config's task time.
 */
package com.pelsavo.novel.ui.book;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.pelsavo.novel.R;
import com.pelsavo.novel.app.MyApplication;
import com.pelsavo.novel.bean.base.ComBaseBean;
import com.pelsavo.novel.bean.book.BookChapterBean;
import com.pelsavo.novel.bean.book.BookConfig;
import com.pelsavo.novel.bean.book.CollBookBean;
import com.pelsavo.novel.customview.floatbutton.ReadFloatView;
import com.pelsavo.novel.http.HttpCall;
import com.pelsavo.novel.http.HttpContents;
import com.pelsavo.novel.pagereader.db.BookRepository;
import com.pelsavo.novel.pagereader.utils.ReadSettingManager;
import com.pelsavo.novel.pagereader.view.PageStyle;
import com.pelsavo.novel.precenter.book.BookDeatialPrecenter;
import com.pelsavo.novel.utils.book.ReadUtils;
import com.pelsavo.novel.utils.time.BookTimeSaveUtils;
import com.renlemex.base.mvp.BasePresenter;
import com.renlemex.common.app.BaseAppActivity;
import com.renlemex.common.utils.AppReadFiled;

import java.util.HashMap;

import app.api.ApiPaths;

/**
 * The reader: one chapter of the book at a time, with previous and next. A shown chapter becomes
 * the book's place (stored, reported to the server) and the book the last read ("lasttimeread").
 * A boutique book (config type 18 with a task time) counts its reading time toward the day's task.
 */
public class ReadActivity extends BaseAppActivity<Object, BasePresenter<Object>> implements View.OnClickListener {
    /**
     * Config type that, with a non-empty task time, makes a book boutique so its reading time is
     * counted.
     */
    public static final int BOUTIQUE_TYPE = 18;
    public CollBookBean book;
    public BookConfig config;
    public boolean listening;
    /**
     * elapsedRealtime at the last resume, the start of the span onPause adds.
     */
    public long resumeTime;
    public ScrollView scrollView;
    public TextView titleTv;
    public TextView contentTv;
    public ReadFloatView readFloatView;

    public static void startActivity(Context context, CollBookBean book, BookConfig config) {
        Intent intent = new Intent(context, ReadActivity.class);
        intent.putExtra("book", book);
        intent.putExtra("config", config);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_read_layout;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Both extras are the Serializable objects startActivity put in; config may be null, which
        // isBoutique treats as not boutique.
        book = (CollBookBean) getIntent().getSerializableExtra("book");
        config = (BookConfig) getIntent().getSerializableExtra("config");
        // Without a book nothing can be shown, so the page closes before touching any view.
        if (book == null) {
            finish();
            return;
        }
        PageStyle pageStyle = PageStyle.getInstance(ReadSettingManager.getInstance().getPageStyleIndex());
        findViewById(R.id.read_bg_lay).setBackgroundColor(pageStyle.getBgColor());
        scrollView = findViewById(R.id.read_scroll_view);
        titleTv = findViewById(R.id.read_title_tv);
        contentTv = findViewById(R.id.read_content_tv);
        titleTv.setTextColor(pageStyle.getFontColor());
        contentTv.setTextColor(pageStyle.getBookdeatialfontcolor());
        for (int id : new int[]{R.id.read_prev_tv, R.id.read_next_tv}) {
            TextView button = findViewById(id);
            button.setTextColor(pageStyle.getOtherColor());
            button.setOnClickListener(this);
        }
        readFloatView = findViewById(R.id.read_float_view);
        readFloatView.showView(book);
        // Opens at the chapter index stored in the book.
        showChapter(book.getRead_chapter());
    }

    @Override
    public void onClick(View v) {
        // The current chapter is the book's stored one, which changes only once a load succeeds.
        // Example: with chapter_count "10" and chapter 9 shown, next does nothing, as 9 + 1 < 10
        // is false; with chapter 0 shown, previous does nothing.
        int chapter = book.getRead_chapter();
        if (v.getId() == R.id.read_prev_tv && chapter > 0) {
            showChapter(chapter - 1);
        } else if (v.getId() == R.id.read_next_tv && chapter + 1 < chapterCount()) {
            showChapter(chapter + 1);
        }
    }

    public int chapterCount() {
        try {
            // chapter_count is a string; a non-number gives 0, which disables next on every
            // chapter.
            return Integer.parseInt(book.getChapter_count());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void showChapter(final int num) {
        ReadUtils.loadChapter(book.get_id(), num, new ReadUtils.ChapterCallback() {
            @Override
            public void onChapter(BookChapterBean chapter) {
                // The callback may arrive after the page is gone, when its views must not be
                // touched.
                if (isDestroyed()) return;
                // A failed load only shows a toast; the book's place stays the chapter shown
                // before.
                if (chapter == null) {
                    MyApplication.getInstance().showToast(getString(R.string.read_chapter_fail));
                    return;
                }
                titleTv.setText(chapter.title);
                contentTv.setText(chapter.content);
                scrollView.scrollTo(0, 0);
                // openread 1 marks the book as opened in the reader, which the shelf uses before
                // showing a progress share.
                book.setOpenread(1);
                book.setRead_chapter(num);
                book.setLastRead(System.currentTimeMillis());
                BookRepository.getInstance().updateCollBook(book);
                AppReadFiled.getInstance().saveString(ReadActivity.this, "lasttimeread", book.get_id());
                HashMap<String, String> params = BookDeatialPrecenter.bookParams(book.get_id());
                params.put("chapter", String.valueOf(num));
                // The report passes no callback, so its answer and any failure are ignored.
                HttpCall.create().get(params, HttpContents.BASE_URL, ApiPaths.chapterFinishPath, new TypeToken<ComBaseBean<Object>>() {
                }, null);
            }
        });
    }

    public boolean isBoutique() {
        // Example: type 18 with tasktime "30" is boutique; type 18 with an empty task time, or any
        // other type, is not.
        return config != null && config.getType() == BOUTIQUE_TYPE && !TextUtils.isEmpty(config.getTasktime());
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isBoutique()) {
            // Adds the span since resume in whole seconds. Example: resumed at 100000 ms and
            // paused at 190500 ms adds 90 seconds.
            BookTimeSaveUtils.getInstance().addJingpinTime((SystemClock.elapsedRealtime() - resumeTime) / 1000);
            // Integer division by 60 rounds the total down to whole minutes, compared with the
            // task time in minutes; e.g. 1799 seconds is 29 minutes, short of a task time of 30.
            if (BookTimeSaveUtils.getInstance().getJingpinTime() / 60 >= Integer.parseInt(config.getTasktime())) {
                AppReadFiled.getInstance().saveInt(this, "finish_boutique_task", 1);
            }
        }
    }

    public void setListening(boolean listening) {
        this.listening = listening;
    }

    @Override
    public void onDestroy() {
        // readFloatView is still null when initViews returned early for a missing book.
        if (readFloatView != null) {
            readFloatView.release();
        }
        super.onDestroy();
    }
}
