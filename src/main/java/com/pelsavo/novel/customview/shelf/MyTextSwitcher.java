/*
 * Cycles through a list of texts with fade-in and fade-out, driven by the next runnable posted on
 * the view's own queue. setResources loads the list and shows the first text at once, and
 * setTextStillTime sets the wait and starts the cycle. close removes the pending step, so the
 * cycle runs only between setTextStillTime and close.
 */
package com.pelsavo.novel.customview.shelf;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.pelsavo.novel.R;

import java.util.ArrayList;

/**
 * Shows its texts one after another, each for the still time, until close.
 */
public class MyTextSwitcher extends TextSwitcher {
    public final ArrayList<String> texts = new ArrayList<>();
    public int index = 0;
    public long stillTime = 3000L;

    public final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (texts.isEmpty()) return;
            // The index wraps round: with three texts, index 2 moves to 0. An empty list returns
            // without reposting, which ends the cycle until setTextStillTime runs again.
            index = (index + 1) % texts.size();
            setText(texts.get(index));
            postDelayed(this, stillTime);
        }
    };

    public MyTextSwitcher(final Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView text = new TextView(context);
                text.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                text.setGravity(Gravity.CENTER_VERTICAL);
                text.setSingleLine();
                text.setTextSize(13);
                text.setTextColor(getResources().getColor(R.color.c2b3138));
                return text;
            }
        });
        setInAnimation(context, android.R.anim.fade_in);
        setOutAnimation(context, android.R.anim.fade_out);
    }

    public void setResources(ArrayList<String> texts) {
        this.texts.clear();
        this.texts.addAll(texts);
        // A running cycle is not restarted, so its next step shows the new list's second text.
        index = 0;
        if (!texts.isEmpty()) setCurrentText(texts.get(0));
    }

    /**
     * Starts (again) the rotation with this time per text, in ms.
     */
    public void setTextStillTime(long time) {
        stillTime = time;
        // Calling close first keeps two cycles from running at once.
        close();
        postDelayed(next, time);
    }

    public void close() {
        removeCallbacks(next);
    }
}
