package com.pelsavo.novel.customview.dialog.read;

import android.content.Context;
import android.app.Dialog;

public class GetGoldDialog extends Dialog {
    public GetGoldDialog(Context context) {
        super(context);
        throw new UnsupportedOperationException("outline");
    }

    public void showType(String price, int type) {
        throw new UnsupportedOperationException("outline");
    }
}
