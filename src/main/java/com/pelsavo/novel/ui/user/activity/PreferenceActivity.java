package com.pelsavo.novel.ui.user.activity;

import com.renlemex.common.app.BaseAppActivity;

public class PreferenceActivity extends BaseAppActivity {
    @Override
    public int getLayoutResId() {
        throw new UnsupportedOperationException("outline");
    }
}
