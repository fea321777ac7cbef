package com.pelsavo.novel.ui.shelf.activity;

import com.renlemex.common.app.BaseAppActivity;

public class BookHistoryActivity extends BaseAppActivity {
    @Override
    public int getLayoutResId() {
        throw new UnsupportedOperationException("outline");
    }
}
