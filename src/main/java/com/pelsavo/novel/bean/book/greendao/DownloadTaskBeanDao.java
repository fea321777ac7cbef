/*
 * Maps DownloadTaskBean to DOWNLOAD_TASK_BEAN, a table whose only column is the String key ID;
 * FieldDao does all reading and binding by reflection over that one property.
 */
package com.pelsavo.novel.bean.book.greendao;

import com.pelsavo.novel.bean.book.DownloadTaskBean;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

public class DownloadTaskBeanDao extends FieldDao<DownloadTaskBean> {
    public static final String TABLENAME = "DOWNLOAD_TASK_BEAN";

    public static class Properties {
        /**
         * Ordinal 0 makes ID the first column read and bind index 1.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
    }

    public DownloadTaskBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, DownloadTaskBean.class);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }
}
