package com.pelsavo.novel.customview.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class NewShareView extends LinearLayout {
    public NewShareView(Context context) {
        this(context, null);
    }

    public NewShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        throw new UnsupportedOperationException("outline");
    }

    public interface ShareButtonClick {
        void onClick(int type);
    }

    public void setShareButtonClick(ShareButtonClick click) {
        throw new UnsupportedOperationException("outline");
    }
}
