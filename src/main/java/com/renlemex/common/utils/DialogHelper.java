/*
 * Keeps at most one LoadDialog. show first dismisses any earlier dialog, and a finishing activity
 * gets no new one.
 */
package com.renlemex.common.utils;

import android.app.Activity;
import android.content.Context;

import com.renlemex.base.activity.LoadDialog;

/**
 * One progress dialog at a time.
 */
public class DialogHelper {
    public static DialogHelper instance;
    public LoadDialog dialog;

    public static DialogHelper getInstance() {
        if (instance == null) {
            instance = new DialogHelper();
        }
        return instance;
    }

    public void show(Context context, String msg) {
        dismiss();
        if (context instanceof Activity && ((Activity) context).isFinishing()) return;
        dialog = new LoadDialog(context);
        dialog.setMessage(msg);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            try {
                // Any exception from dismissing is printed, and the reference is still cleared so
                // the next show starts fresh.
                if (dialog.isShowing()) dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog = null;
        }
    }
}
