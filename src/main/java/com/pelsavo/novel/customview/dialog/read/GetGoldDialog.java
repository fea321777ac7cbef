/*
 * Shows one text, "+" followed by the price and a unit, in the Mydialog style.
 */
package com.pelsavo.novel.customview.dialog.read;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.pelsavo.novel.R;

/**
 * A short notice of a reward: "+price" and its unit (ReadGoldDialogUtils types 1 to 4).
 */
public class GetGoldDialog extends Dialog {
    public static final String[] UNITS = {"", "金币", "元红包", "分钟免广告", "元提现"};
    public TextView tvPrice;

    public GetGoldDialog(Context context) {
        super(context, R.style.Mydialog);
        setContentView(R.layout.get_gold_dialog_layout);
        tvPrice = findViewById(R.id.tv_get_gold_dialog);
    }

    public void showType(String price, int type) {
        // Units are looked up by type, with index 0 empty: showType("10", 1) shows "+10金币", and a
        // type outside 1 to 4 shows just "+10".
        tvPrice.setText("+" + price + (type > 0 && type < UNITS.length ? UNITS[type] : ""));
    }
}
