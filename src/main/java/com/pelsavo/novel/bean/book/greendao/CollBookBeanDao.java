/*
 * Maps CollBookBean to COLL_BOOK_BEAN, the widest table here, with 28 columns keyed by the String
 * _ID. FieldDao sorts these Properties by ordinal to build the CREATE TABLE, reads column offset
 * plus ordinal and binds at ordinal plus one, so ordinals 0 to 27 must stay gapless and unique.
 * Most values, even counts and scores, are kept as nullable TEXT; only the int and long fields
 * become INTEGER NOT NULL.
 */
package com.pelsavo.novel.bean.book.greendao;

import com.pelsavo.novel.bean.book.CollBookBean;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

public class CollBookBeanDao extends FieldDao<CollBookBean> {
    public static final String TABLENAME = "COLL_BOOK_BEAN";

    public static class Properties {
        /**
         * The key column is _ID; getKey casts this field's value to String, so the entity's _id
         * field must hold a String.
         */
        public final static Property _id = new Property(0, String.class, "_id", true, "_ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Author = new Property(2, String.class, "author", false, "AUTHOR");
        public final static Property Cover = new Property(3, String.class, "cover", false, "COVER");
        public final static Property Intro = new Property(4, String.class, "intro", false, "INTRO");
        public final static Property Tags = new Property(5, String.class, "tags", false, "TAGS");
        public final static Property Score = new Property(6, String.class, "score", false, "SCORE");
        public final static Property Score_name = new Property(7, String.class, "score_name", false, "SCORE_NAME");
        public final static Property Rank = new Property(8, String.class, "rank", false, "RANK");
        public final static Property Rank_name = new Property(9, String.class, "rank_name", false, "RANK_NAME");
        public final static Property Keep_rate = new Property(10, String.class, "keep_rate", false, "KEEP_RATE");
        public final static Property Looking_num = new Property(11, String.class, "looking_num", false, "LOOKING_NUM");
        public final static Property Listen_num = new Property(12, String.class, "listen_num", false, "LISTEN_NUM");
        public final static Property Rcm_lang = new Property(13, String.class, "rcm_lang", false, "RCM_LANG");
        public final static Property Status_text = new Property(14, String.class, "status_text", false, "STATUS_TEXT");
        public final static Property Last_chapter_name = new Property(15, String.class, "last_chapter_name", false, "LAST_CHAPTER_NAME");
        /**
         * Counts such as chapter_count are declared String, so they are stored as TEXT and compare
         * as text in SQL, where "9" sorts after "10".
         */
        public final static Property Chapter_count = new Property(16, String.class, "chapter_count", false, "CHAPTER_COUNT");
        public final static Property Top_banner = new Property(17, String.class, "top_banner", false, "TOP_BANNER");
        /**
         * From here on the int fields make INTEGER NOT NULL columns, bound with bindLong through
         * Number.longValue.
         */
        public final static Property Is_bookrack = new Property(18, int.class, "is_bookrack", false, "IS_BOOKRACK");
        public final static Property Read_chapter = new Property(19, int.class, "read_chapter", false, "READ_CHAPTER");
        public final static Property Read_words = new Property(20, String.class, "read_words", false, "READ_WORDS");
        public final static Property HanveReadNumber = new Property(21, String.class, "hanveReadNumber", false, "HANVE_READ_NUMBER");
        public final static Property LastChapter = new Property(22, String.class, "lastChapter", false, "LAST_CHAPTER");
        /**
         * lastRead is the only long column; it is read with getLong, so values past the int range
         * survive, unlike the int fields read with getInt.
         */
        public final static Property LastRead = new Property(23, long.class, "lastRead", false, "LAST_READ");
        public final static Property Openread = new Property(24, int.class, "openread", false, "OPENREAD");
        public final static Property Shelfstate = new Property(25, int.class, "shelfstate", false, "SHELFSTATE");
        public final static Property BookType = new Property(26, int.class, "bookType", false, "BOOK_TYPE");
        /**
         * A new column needs the next ordinal, 28; a table made before it lacks the column, and
         * createTable with ifNotExists leaves an existing table untouched.
         */
        public final static Property BookPath = new Property(27, String.class, "bookPath", false, "BOOK_PATH");
    }

    public CollBookBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, CollBookBean.class);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }
}
