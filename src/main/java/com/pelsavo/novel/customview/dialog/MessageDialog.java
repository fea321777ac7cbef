package com.pelsavo.novel.customview.dialog;

import android.content.Context;
import android.app.Dialog;

public class MessageDialog extends Dialog {
    public MessageDialog(Context context) {
        super(context);
        throw new UnsupportedOperationException("outline");
    }

    public void setTitleTxt(String title) {
        throw new UnsupportedOperationException("outline");
    }

    public void setMsgTxt(String msg) {
        throw new UnsupportedOperationException("outline");
    }
}
