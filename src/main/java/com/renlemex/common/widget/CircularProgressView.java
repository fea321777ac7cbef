package com.renlemex.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CircularProgressView extends View {
    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        throw new UnsupportedOperationException("outline");
    }

    public void setProgress(int progress) {
        throw new UnsupportedOperationException("outline");
    }
}
