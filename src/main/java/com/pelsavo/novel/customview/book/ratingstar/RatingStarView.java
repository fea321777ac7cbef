/*
 * Builds one star path sized to the view and paints it five times side by side, colouring each by
 * how much of the clamped rating falls on it.
 */
package com.pelsavo.novel.customview.book.ratingstar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Five stars for a rating of 0 to 5: whole stars in the fill colour, a partly filled star in the
 * half colour with its filled part in the fill colour, the rest in the empty colour.
 */
public class RatingStarView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path star = new Path();
    public float rating;
    public int fillColor = 0xFFFE7033;
    public int halfColor = 0xFFDDDDDD;
    public int emptyColor = 0xFFDDDDDD;

    public RatingStarView(Context context) {
        this(context, null);
    }

    public RatingStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRating(float rating) {
        this.rating = Math.max(0, Math.min(5, rating));
        invalidate();
    }

    public void setStarColor(int fillColor, int halfColor, int emptyColor) {
        this.fillColor = fillColor;
        this.halfColor = halfColor;
        this.emptyColor = emptyColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each star fits a square no wider than a fifth of the width nor taller than the height.
        float size = Math.min(getHeight(), getWidth() / 5f);
        star.reset();
        for (int i = 0; i < 10; i++) {
            // Ten points alternate outer radius size/2 and inner size/5, starting at angle -π/2 so
            // the first point is the top tip.
            double angle = Math.PI * (i / 5.0 - 0.5);
            float r = i % 2 == 0 ? size / 2 : size / 5;
            float x = size / 2 + (float) (r * Math.cos(angle));
            float y = size / 2 + (float) (r * Math.sin(angle));
            if (i == 0) star.moveTo(x, y);
            else star.lineTo(x, y);
        }
        star.close();
        for (int i = 0; i < 5; i++) {
            // part is this star's share of the rating: for 3.4, stars 0 to 2 get 1, star 3 about
            // 0.4 and star 4 gets 0.
            float part = Math.max(0, Math.min(1, rating - i));
            canvas.save();
            canvas.translate(i * getWidth() / 5f, 0);
            paint.setColor(part >= 1 ? fillColor : part > 0 ? halfColor : emptyColor);
            canvas.drawPath(star, paint);
            if (part > 0 && part < 1) {
                // Clipping to the left fraction of the star's box and repainting fills that
                // fraction in the fill colour; restore then undoes the clip and shift.
                canvas.clipRect(0, 0, size * part, size);
                paint.setColor(fillColor);
                canvas.drawPath(star, paint);
            }
            canvas.restore();
        }
    }
}
