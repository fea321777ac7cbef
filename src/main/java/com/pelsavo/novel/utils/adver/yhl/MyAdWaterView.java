package com.pelsavo.novel.utils.adver.yhl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.pelsavo.novel.bean.book.ShelBookBean;

public class MyAdWaterView extends FrameLayout {
    public MyAdWaterView(Context context) {
        this(context, null);
    }

    public MyAdWaterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        throw new UnsupportedOperationException("outline");
    }

    public void setYhlData(Object ad, ShelBookBean.AdBean bean, int position) {
        throw new UnsupportedOperationException("outline");
    }
}
