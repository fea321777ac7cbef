package com.renlemex.welfare.ui;

import android.content.Context;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.renlemex.common.app.BaseAppActivity;

@Route(path = "/qqjwelfare/activity")
public class QqjWelfareWebViewAppActivity extends BaseAppActivity {
    public static void launch(Context context, int type, String url) {
        throw new UnsupportedOperationException("outline");
    }
}
