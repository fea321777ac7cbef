package com.pelsavo.novel.customview.shelf;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextSwitcher;
import java.util.ArrayList;

public class MyTextSwitcher extends TextSwitcher {
    public MyTextSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        throw new UnsupportedOperationException("outline");
    }

    public void setResources(ArrayList<String> texts) {
        throw new UnsupportedOperationException("outline");
    }

    public void setTextStillTime(long time) {
        throw new UnsupportedOperationException("outline");
    }

    public void close() {
        throw new UnsupportedOperationException("outline");
    }
}
