/*
 * Shows a book's listening page, with the book's name from the local repository and one button
 * that toggles playback through the shared PlayService held by PlayAppHelper. initViews hands the
 * book id to ListenBookManager before any play can start here. A click pauses the service's player
 * when it plays this book, or else registers this activity as PlayAppHelper's listener and starts
 * the service. onResume attaches the activity to a running service and sets the button text from
 * its state, and onDestroy detaches the activity only where it is still the registered listener.
 */
package com.pelsavo.novel.ui.book;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.book.CollBookBean;
import com.pelsavo.novel.pagereader.db.BookRepository;
import com.pelsavo.novel.service.PlayService;
import com.pelsavo.novel.utils.listen.OnPlayerEventListener;
import com.pelsavo.novel.utils.listen.PlayAppHelper;
import com.renlemex.base.mvp.BasePresenter;
import com.renlemex.common.app.BaseAppActivity;

import app.support.ListenBookManager;

/**
 * The listening page of a book: its name and a play/pause button; playing runs in PlayService.
 */
public class ListenBookActivity extends BaseAppActivity<Object, BasePresenter<Object>> implements OnPlayerEventListener {
    public String bookId;
    public TextView playTv;

    /**
     * The id travels as the "bookid" extra, which initViews reads back under the same key.
     */
    public static void invoke(Context context, String bookId) {
        Intent intent = new Intent(context, ListenBookActivity.class);
        intent.putExtra("bookid", bookId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_listen_book_layout;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        bookId = getIntent().getStringExtra("bookid");
        // Stored in the ListenBookManager singleton before the service can be started from this
        // page.
        ListenBookManager.getInstance().setBookId(bookId);
        CollBookBean book = BookRepository.getInstance().getCollBook(bookId);
        // A book missing from the repository leaves the name view as the layout has it; the play
        // button still works.
        if (book != null) {
            ((TextView) findViewById(R.id.listen_name_tv)).setText(book.getName());
        }
        playTv = findViewById(R.id.listen_play_tv);
        playTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayService service = PlayAppHelper.get().getPlayService();
                if (isPlayingThis(service)) {
                    service.player.pause();
                } else {
                    // The listener is set before startService runs, and onPlayerStart is called
                    // directly so the button shows the pause text without waiting on the service.
                    PlayAppHelper.get().listener = ListenBookActivity.this;
                    startService(new Intent(ListenBookActivity.this, PlayService.class));
                    onPlayerStart();
                }
            }
        });
    }

    public boolean isPlayingThis(PlayService service) {
        // True only when a service exists, is playing and its player's book is this page's;
        // playing another book counts as not playing here, so a click then starts this one.
        return service != null && service.isPlaying() && service.player.bookId.equals(bookId);
    }

    @Override
    public void onResume() {
        super.onResume();
        PlayService service = PlayAppHelper.get().getPlayService();
        if (service != null) {
            // The service may have been started from another page, so each resume attaches its
            // events to this one.
            service.setOnPlayerEventListener(this);
        }
        playTv.setText(isPlayingThis(service) ? R.string.listen_pause : R.string.listen_play);
    }

    @Override
    public void onPlayerStart() {
        playTv.setText(R.string.listen_pause);
    }

    @Override
    public void onPlayerPause() {
        playTv.setText(R.string.listen_play);
    }

    @Override
    public void onProgress(int totalNumber, int page) {
    }

    @Override
    public void onDestroy() {
        PlayService service = PlayAppHelper.get().getPlayService();
        // Clears each listener only while it still points at this activity, so a newer listen page
        // that took it over keeps receiving events.
        if (service != null && service.player.listener == this) {
            service.setOnPlayerEventListener(null);
        }
        if (PlayAppHelper.get().listener == this) {
            PlayAppHelper.get().listener = null;
        }
        super.onDestroy();
    }
}
