/*
 * Inflates the empty-page layout into itself and sets the given message on its text view, so the
 * layout must contain empty_view_tv.
 */
package com.pelsavo.novel.customview.book;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelsavo.novel.R;

/**
 * Empty-page notice with the given message.
 */
public class EmptyView extends FrameLayout {
    public EmptyView(Context context, String msg) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.empty_view_layout, this);
        ((TextView) findViewById(R.id.empty_view_tv)).setText(msg);
    }
}
