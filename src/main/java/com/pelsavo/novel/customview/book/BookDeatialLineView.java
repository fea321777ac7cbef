/*
 * Draws one horizontal line as thick as the view, light grey until setColor changes it.
 */
package com.pelsavo.novel.customview.book;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A solid line across the view, as thick as the view, in the colour of setColor.
 */
public class BookDeatialLineView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BookDeatialLineView(Context context) {
        this(context, null);
    }

    public BookDeatialLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFFEEEEEE);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Stroke width comes from the current height at each draw and the line runs at half
        // height, so a 2 px tall view gets a 2 px stroke centred at y 1 that fills it exactly.
        paint.setStrokeWidth(getHeight());
        float y = getHeight() / 2f;
        canvas.drawLine(0, y, getWidth(), y, paint);
    }
}
