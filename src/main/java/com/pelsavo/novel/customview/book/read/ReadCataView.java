package com.pelsavo.novel.customview.book.read;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.pelsavo.novel.pagereader.view.TxtChapter;
import java.util.List;

public class ReadCataView extends FrameLayout {
    public ReadCataView(Context context) {
        this(context, null);
    }

    public ReadCataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        throw new UnsupportedOperationException("outline");
    }

    public interface ReadCataCallback {
        void itemClick(int chaptorcode);

        void saveCall(int keyCodeUnicode);
    }

    public void setCataCallback(ReadCataCallback callback) {
        throw new UnsupportedOperationException("outline");
    }

    public void refreshItems(List<TxtChapter> chapters, String bookId) {
        throw new UnsupportedOperationException("outline");
    }

    public void scrollPosi(int chapterNum) {
        throw new UnsupportedOperationException("outline");
    }

    public void setNameTxt(String name, String state) {
        throw new UnsupportedOperationException("outline");
    }

    public void setTypetag(int type) {
        throw new UnsupportedOperationException("outline");
    }

    public void clear() {
        throw new UnsupportedOperationException("outline");
    }
}
