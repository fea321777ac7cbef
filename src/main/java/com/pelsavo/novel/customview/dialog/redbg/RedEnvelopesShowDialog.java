/*
 * Fills red_envelopes_show_dialog_layout from a coupon, showing its money followed by "元" and its
 * title. The close button shows only when the config asks for it.
 */
package com.pelsavo.novel.customview.dialog.redbg;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.book.RedevPostConfig;
import com.pelsavo.novel.bean.user.GiveCouponBean;

/**
 * Shows a given coupon: its money and title; the close button shows when config.showClose is "1".
 */
public class RedEnvelopesShowDialog extends Dialog {
    public GiveCouponBean bean;
    public int type;
    public RedevPostConfig config;

    public RedEnvelopesShowDialog(Context context, GiveCouponBean bean, int type, RedevPostConfig config) {
        super(context, R.style.Mydialog);
        this.bean = bean;
        this.type = type;
        this.config = config;
        setContentView(R.layout.red_envelopes_show_dialog_layout);
        // With a null bean, the layout's own texts stay.
        if (bean != null) {
            ((TextView) findViewById(R.id.tv_money_red_envelopes)).setText(bean.getMoney() + "元");
            ((TextView) findViewById(R.id.tv_title_red_envelopes)).setText(bean.getTitle());
        }
        View close = findViewById(R.id.iv_close_red_envelopes);
        // The close button is hidden when config is null or showClose is anything other than "1";
        // calling equals on the literal "1" also copes with a null showClose.
        close.setVisibility(config != null && "1".equals(config.showClose) ? View.VISIBLE : View.GONE);
        close.setOnClickListener(v -> dismiss());
    }
}
