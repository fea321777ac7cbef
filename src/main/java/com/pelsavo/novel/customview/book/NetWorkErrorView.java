package com.pelsavo.novel.customview.book;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.pelsavo.novel.R;

/**
 * Network failure notice; the page sets what a tap on it does.
 */
public class NetWorkErrorView extends FrameLayout {
    public NetWorkErrorView(Context context) {
        this(context, null);
    }

    public NetWorkErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated as children of this view. No click handler is set here.
        LayoutInflater.from(context).inflate(R.layout.network_error_view_layout, this);
    }
}
