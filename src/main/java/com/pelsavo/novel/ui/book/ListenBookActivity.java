package com.pelsavo.novel.ui.book;

import android.content.Context;
import com.renlemex.common.app.BaseAppActivity;

public class ListenBookActivity extends BaseAppActivity {
    public static void invoke(Context context, String bookId) {
        throw new UnsupportedOperationException("outline");
    }
}
