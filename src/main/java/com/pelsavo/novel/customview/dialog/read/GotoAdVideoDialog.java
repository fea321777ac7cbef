/*
 * Shows dialog_goto_ad_video_layout with no title; its confirm button calls the callback with 1
 * and then dismisses the dialog.
 */
package com.pelsavo.novel.customview.dialog.read;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.pelsavo.novel.R;

/**
 * Says that watching a video unlocks the book's download; its confirm button calls back with 1.
 */
public class GotoAdVideoDialog extends Dialog {
    public GotoAdCallBack callBack;

    public interface GotoAdCallBack {
        void call(int value);
    }

    public GotoAdVideoDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_goto_ad_video_layout);
        findViewById(R.id.goto_ad_confirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this button calls back. With no callback set it just dismisses, and closing
                // the dialog any other way reports nothing.
                if (callBack != null) callBack.call(1);
                dismiss();
            }
        });
    }

    public void setGotoAdCallBack(GotoAdCallBack callBack) {
        this.callBack = callBack;
    }
}
