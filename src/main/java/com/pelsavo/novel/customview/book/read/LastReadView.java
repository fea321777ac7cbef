/*
 * Shows one book's rounded cover and a "继续阅读《name》" title in a bar. setDialog stores the callback
 * and adds the bar at the bottom of a parent, and setGone hides and detaches the bar and then
 * reports 0. The button opens ReadActivity for the book and then runs setGone, so the callback
 * hears 0 both after a tap and when other code hides the bar, provided setDialog ran first.
 */
package com.pelsavo.novel.customview.book.read;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.book.BookConfig;
import com.pelsavo.novel.bean.book.CollBookBean;
import com.pelsavo.novel.ui.book.ReadActivity;
import com.pelsavo.novel.utils.ui.ComImageLoadUtils;

import app.novel.core.listener.ActionCallback;

/**
 * A bar over the tabs that offers to go on reading the last-read book.
 */
public class LastReadView extends FrameLayout {
    public CollBookBean book;
    public ActionCallback callback;

    public LastReadView(Context context, CollBookBean book) {
        super(context);
        this.book = book;
        LayoutInflater.from(context).inflate(R.layout.last_read_view_layout, this);
        ComImageLoadUtils.loadRoundImage(context, book.cover, findViewById(R.id.iv_cover_last_read), 2);
        ((TextView) findViewById(R.id.tv_name_last_read)).setText("继续阅读《" + book.name + "》");
        findViewById(R.id.tv_btn_last_read).setOnClickListener(v -> {
            ReadActivity.startActivity(getContext(), book, new BookConfig.Builder().setBookId(book.get_id()).setType(8).build());
            setGone();
        });
    }

    /**
     * Shows the bar at the bottom of parent; callback hears call(0) when it goes.
     */
    public void setDialog(FrameLayout parent, ActionCallback callback) {
        this.callback = callback;
        // Full width, its own height and BOTTOM gravity pin the bar to parent's lower edge.
        // Android's addView throws if the bar already has a parent, so setDialog cannot run again
        // until setGone has detached the bar.
        parent.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setVisibility(VISIBLE);
    }

    public void setGone() {
        setVisibility(GONE);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (callback != null) {
            callback.call(0);
        }
    }
}
