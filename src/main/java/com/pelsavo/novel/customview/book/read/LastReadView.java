package com.pelsavo.novel.customview.book.read;

import android.content.Context;
import android.widget.FrameLayout;
import com.pelsavo.novel.bean.book.CollBookBean;
import app.novel.core.listener.ActionCallback;

public class LastReadView extends FrameLayout {
    public LastReadView(Context context, CollBookBean book) {
        super(context);
        throw new UnsupportedOperationException("outline");
    }

    public void setDialog(FrameLayout parent, ActionCallback callback) {
        throw new UnsupportedOperationException("outline");
    }

    public void setGone() {
        throw new UnsupportedOperationException("outline");
    }
}
