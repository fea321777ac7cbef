package com.pelsavo.novel.customview.home.v2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal list inside a ViewPager2: while the list can still scroll the way the finger moves,
 * its parents are asked not to take the drag, so the pager does not change page.
 */
public class RecyclerViewAtViewPager2 extends RecyclerView {
    public float startX;
    public float startY;

    public RecyclerViewAtViewPager2(Context context) {
        this(context, null);
    }

    public RecyclerViewAtViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            startX = ev.getX();
            startY = ev.getY();
            // Claims the gesture at once, before the direction is known, so the pager cannot take
            // it on the first move.
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float dx = ev.getX() - startX;
            float dy = ev.getY() - startY;
            boolean horizontal = Math.abs(dx) > Math.abs(dy);
            // A finger moving left (dx < 0) needs scrolling right, hence direction 1: dx -30, dy
            // 10 checks canScrollHorizontally(1).
            boolean canScroll = horizontal ? canScrollHorizontally(dx < 0 ? 1 : -1) : canScrollVertically(dy < 0 ? 1 : -1);
            // At an edge the parents may intercept, letting the pager turn.
            getParent().requestDisallowInterceptTouchEvent(canScroll);
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.dispatchTouchEvent(ev);
    }
}
