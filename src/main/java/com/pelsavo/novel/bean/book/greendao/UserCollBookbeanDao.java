/*
 * Maps UserCollBookbean to USER_COLL_BOOKBEAN keyed by BOOK_ID, so each book has one row holding
 * its int shelf flag and long add time.
 */
package com.pelsavo.novel.bean.book.greendao;

import com.pelsavo.novel.bean.book.UserCollBookbean;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

public class UserCollBookbeanDao extends FieldDao<UserCollBookbean> {
    public static final String TABLENAME = "USER_COLL_BOOKBEAN";

    public static class Properties {
        public final static Property BookId = new Property(0, String.class, "bookId", true, "BOOK_ID");
        public final static Property Shelf = new Property(1, int.class, "shelf", false, "SHELF");
        /**
         * addTime is long and read with getLong; ordinals 0 to 2 match the fields bookId, shelf
         * and addTime by name.
         */
        public final static Property AddTime = new Property(2, long.class, "addTime", false, "ADD_TIME");
    }

    public UserCollBookbeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, UserCollBookbean.class);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }
}
