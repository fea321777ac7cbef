package com.pelsavo.novel.customview.home.v2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class OtherBannerView extends FrameLayout {
    public OtherBannerView(Context context) {
        this(context, null);
    }

    public OtherBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        throw new UnsupportedOperationException("outline");
    }

    public void setData(int channel, int count) {
        throw new UnsupportedOperationException("outline");
    }
}
