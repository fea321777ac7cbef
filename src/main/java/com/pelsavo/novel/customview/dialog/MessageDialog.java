/*
 * Turns the ConfirmDialog into a one-button notice by hiding its cancel button.
 */
package com.pelsavo.novel.customview.dialog;

import android.content.Context;
import android.view.View;

import app.share.base.widget.dialog.ConfirmDialog;

/**
 * A notice: title, message and one confirm button.
 */
public class MessageDialog extends ConfirmDialog {
    public MessageDialog(Context context) {
        super(context);
        tvCancel.setVisibility(View.GONE);
    }

    public void setTitleTxt(String title) {
        // The current message is passed back in, so only the title changes.
        setTitleAndMessage(title, tvMessage.getText().toString());
    }

    public void setMsgTxt(String msg) {
        tvMessage.setText(msg);
    }
}
