package com.pelsavo.novel.precenter.book;

import com.renlemex.base.mvp.BasePresenter;
import modules.novelapp.main.contract.book.BookDetailsView;

public class BookDeatialPrecenter extends BasePresenter<BookDetailsView> {
    public void getBookDeatial(String bookId) {
        throw new UnsupportedOperationException("outline");
    }

    public void searchOther(String bookId) {
        throw new UnsupportedOperationException("outline");
    }
}
