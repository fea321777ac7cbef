/*
 * Maps BookChapterBean to BOOK_CHAPTER_BEAN with six columns keyed by the String ID; FieldDao
 * reads and binds each by its ordinal, so ordinals 0 to 5 must match the column order createTable
 * writes.
 */
package com.pelsavo.novel.bean.book.greendao;

import com.pelsavo.novel.bean.book.BookChapterBean;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

public class BookChapterBeanDao extends FieldDao<BookChapterBean> {
    public static final String TABLENAME = "BOOK_CHAPTER_BEAN";

    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property BookId = new Property(1, String.class, "bookId", false, "BOOK_ID");
        /**
         * An int property becomes INTEGER NOT NULL, so binding always gives a number, while the
         * String columns are nullable TEXT.
         */
        public final static Property Chapter_num = new Property(2, int.class, "chapter_num", false, "CHAPTER_NUM");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Link = new Property(4, String.class, "link", false, "LINK");
        public final static Property Content = new Property(5, String.class, "content", false, "CONTENT");
    }

    /**
     * FieldDao instantiates this class and looks up each property name as a public field on it; a
     * name with no such field makes field throw IllegalStateException.
     */
    public BookChapterBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, BookChapterBean.class);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }
}
