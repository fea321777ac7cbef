/*
 * Maps BookDownTask to BOOK_DOWN_TASK keyed by the String BOOK_ID, so a book has at most one row;
 * the two int columns become INTEGER NOT NULL and are read with getInt.
 */
package com.pelsavo.novel.bean.book.greendao;

import com.pelsavo.novel.bean.book.BookDownTask;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

public class BookDownTaskDao extends FieldDao<BookDownTask> {
    public static final String TABLENAME = "BOOK_DOWN_TASK";

    public static class Properties {
        /**
         * With bookId as PRIMARY KEY, a plain insert for a book already present fails with a
         * constraint error.
         */
        public final static Property BookId = new Property(0, String.class, "bookId", true, "BOOK_ID");
        public final static Property DownState = new Property(1, int.class, "downState", false, "DOWN_STATE");
        public final static Property Progress = new Property(2, int.class, "progress", false, "PROGRESS");
    }

    public BookDownTaskDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, BookDownTask.class);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }
}
