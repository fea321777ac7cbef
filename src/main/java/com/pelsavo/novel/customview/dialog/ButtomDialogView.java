package com.pelsavo.novel.customview.dialog;

import android.content.Context;
import android.app.Dialog;
import android.view.View;

public class ButtomDialogView extends Dialog {
    public ButtomDialogView(Context context, View view) {
        super(context);
        throw new UnsupportedOperationException("outline");
    }
}
