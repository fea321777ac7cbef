/*
 * Holds a shelf cell's ad view: setYhlData clears the frame and, when the ad object is a View,
 * moves it in from any former parent. Ad objects that are not views leave the frame empty.
 */
package com.pelsavo.novel.utils.adver.yhl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.pelsavo.novel.bean.book.ShelBookBean;

/**
 * A shelf cell's ad: the loaded ad's view, when the ad is one.
 */
public class MyAdWaterView extends FrameLayout {
    public MyAdWaterView(Context context) {
        this(context, null);
    }

    public MyAdWaterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setYhlData(Object ad, ShelBookBean.AdBean bean, int position) {
        removeAllViews();
        if (ad instanceof View) {
            View view = (View) ad;
            // A view can have only one parent, so addView would throw while the ad is still
            // attached elsewhere.
            if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
            addView(view);
        }
    }
}
