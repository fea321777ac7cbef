package com.pelsavo.novel.customview.dialog.read;

import android.content.Context;
import android.app.Dialog;

public class GotoAdVideoDialog extends Dialog {
    public interface GotoAdCallBack {
        void call(int value);
    }

    public GotoAdVideoDialog(Context context) {
        super(context);
        throw new UnsupportedOperationException("outline");
    }

    public void setGotoAdCallBack(GotoAdCallBack callBack) {
        throw new UnsupportedOperationException("outline");
    }
}
