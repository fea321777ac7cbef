package com.pelsavo.novel.customview.dialog.redbg;

import android.content.Context;
import android.app.Dialog;
import com.pelsavo.novel.bean.book.RedevPostConfig;
import com.pelsavo.novel.bean.user.GiveCouponBean;

public class RedEnvelopesShowDialog extends Dialog {
    public RedEnvelopesShowDialog(Context context, GiveCouponBean bean, int type, RedevPostConfig config) {
        super(context);
        throw new UnsupportedOperationException("outline");
    }
}
