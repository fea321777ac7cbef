package com.pelsavo.novel.customview.book.ratingstar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class RatingStarView extends View {
    public RatingStarView(Context context) {
        this(context, null);
    }

    public RatingStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        throw new UnsupportedOperationException("outline");
    }

    public void setRating(float rating) {
        throw new UnsupportedOperationException("outline");
    }

    public void setStarColor(int fillColor, int halfColor, int emptyColor) {
        throw new UnsupportedOperationException("outline");
    }
}
