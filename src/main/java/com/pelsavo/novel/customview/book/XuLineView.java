/*
 * Reuses the parent's line drawing with a dash effect added to its paint.
 */
package com.pelsavo.novel.customview.book;

import android.content.Context;
import android.graphics.DashPathEffect;
import android.util.AttributeSet;

/**
 * The dashed line of the book page.
 */
public class XuLineView extends BookDeatialLineView {
    public XuLineView(Context context) {
        this(context, null);
    }

    public XuLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Dash and gap scale with screen density, so at density 2 they are 12 px and 8 px.
        float dp = getResources().getDisplayMetrics().density;
        paint.setPathEffect(new DashPathEffect(new float[]{6 * dp, 4 * dp}, 0));
    }
}
