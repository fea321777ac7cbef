package com.pelsavo.novel.utils.book;

import com.pelsavo.novel.app.MyApplication;
import com.pelsavo.novel.bean.book.CollBookBean;
import com.pelsavo.novel.bean.book.UserCollBookbean;
import com.pelsavo.novel.pagereader.db.BookRepository;
import com.renlemex.common.utils.AppReadFiled;

public class BookShelfSaveUtils {

    /**
     * A book counts as on the shelf only when its stored user record exists and that record's
     * shelf flag is 1. A missing record means off the shelf.
     */
    public static boolean isAddShelf(String bookId) {
        UserCollBookbean bean = BookRepository.getInstance().getUserBookBean(bookId);
        return bean != null && bean.shelf == 1;
    }

    /**
     * A book from the server, not an imported txt (bookType 2).
     */
    public static boolean isNetBook(CollBookBean book) {
        // A null book is never counted as a server book.
        return book != null && book.getBookType() != 2;
    }

    /**
     * Whether the new-user red envelope was asked for before signing in ("finishxinrenhbtag" 1).
     */
    public static boolean isShowHbtishi() {
        return AppReadFiled.getInstance().getInt(MyApplication.getInstance(), "finishxinrenhbtag") == 1;
    }
}
