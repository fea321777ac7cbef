/*
 * Maps LockChapterBean to LOCK_CHAPTER_BEAN, whose one column is the String key ID, so a row
 * records only which id is present.
 */
package com.pelsavo.novel.bean.book.greendao;

import com.pelsavo.novel.bean.book.LockChapterBean;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

public class LockChapterBeanDao extends FieldDao<LockChapterBean> {
    public static final String TABLENAME = "LOCK_CHAPTER_BEAN";

    public static class Properties {
        /**
         * Being the primary key, ID takes no duplicates; a second plain insert of the same id
         * fails with a constraint error.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
    }

    public LockChapterBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, LockChapterBean.class);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }
}
