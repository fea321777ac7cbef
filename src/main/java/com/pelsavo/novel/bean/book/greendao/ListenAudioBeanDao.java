/*
 * Maps ListenAudioBean to LISTEN_AUDIO_BEAN with a single String key column ID; reading fills only
 * the id field of a new instance and binding writes only that field.
 */
package com.pelsavo.novel.bean.book.greendao;

import com.pelsavo.novel.bean.book.ListenAudioBean;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

public class ListenAudioBeanDao extends FieldDao<ListenAudioBean> {
    public static final String TABLENAME = "LISTEN_AUDIO_BEAN";

    public static class Properties {
        /**
         * As the sole property, ID is column 0 in reads and bind index 1 in writes.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
    }

    public ListenAudioBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, ListenAudioBean.class);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }
}
