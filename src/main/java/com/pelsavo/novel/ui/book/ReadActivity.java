package com.pelsavo.novel.ui.book;

import android.content.Context;
import com.pelsavo.novel.bean.book.BookConfig;
import com.pelsavo.novel.bean.book.CollBookBean;
import com.renlemex.common.app.BaseAppActivity;

public class ReadActivity extends BaseAppActivity {
    public static void startActivity(Context context, CollBookBean book, BookConfig config) {
        throw new UnsupportedOperationException("outline");
    }

    public void setListening(boolean listening) {
        throw new UnsupportedOperationException("outline");
    }
}
