/*
 * Lays out a white row of text buttons, one for each name in the share_platforms string array.
 * Each button reports its own type number to the ShareButtonClick set by setShareButtonClick; taps
 * made before a listener is set do nothing.
 */
package com.pelsavo.novel.customview.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelsavo.novel.R;

/**
 * The share panel: one button per platform, WeChat 1, moments 2, QQ 3, Qzone 4, Weibo 5.
 */
public class NewShareView extends LinearLayout {
    public ShareButtonClick click;

    public NewShareView(Context context) {
        this(context, null);
    }

    public NewShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFFFFFFF);
        int pad = (int) (20 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        String[] names = getResources().getStringArray(R.array.share_platforms);
        for (int i = 0; i < names.length; i++) {
            // type is the name's 1-based position in the array: the first name reports 1, the
            // third reports 3.
            final int type = i + 1;
            TextView button = new TextView(context);
            button.setText(names[i]);
            button.setGravity(Gravity.CENTER);
            button.setTextColor(0xFF2B3138);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (click != null) click.onClick(type);
                }
            });
            // Width 0 with weight 1 gives each button an equal share of the row, so five names get
            // a fifth each.
            addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public interface ShareButtonClick {
        void onClick(int type);
    }

    public void setShareButtonClick(ShareButtonClick click) {
        this.click = click;
    }
}
