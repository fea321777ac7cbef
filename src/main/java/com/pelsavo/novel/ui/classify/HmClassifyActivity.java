package com.pelsavo.novel.ui.classify;

import android.content.Context;
import android.os.Bundle;
import com.renlemex.common.app.BaseAppActivity;

public class HmClassifyActivity extends BaseAppActivity {
    public static void launch(Context context) {
        throw new UnsupportedOperationException("outline");
    }

    @Override
    public int getLayoutResId() {
        throw new UnsupportedOperationException("outline");
    }
}
