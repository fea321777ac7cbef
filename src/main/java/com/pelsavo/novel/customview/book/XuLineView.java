package com.pelsavo.novel.customview.book;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class XuLineView extends View {
    public XuLineView(Context context) {
        this(context, null);
    }

    public XuLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        throw new UnsupportedOperationException("outline");
    }

    public void setColor(int color) {
        throw new UnsupportedOperationException("outline");
    }
}
