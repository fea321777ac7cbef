/*
 * Builds and tears down the SQLite schema for eight entity tables through greenDAO and hands out
 * sessions over one shared database. createAllTables and dropAllTables call each DAO's static
 * table method in the same fixed order, and the constructor registers the same eight DAO classes
 * so that newSession can pass their configs to each DaoSession. OpenHelper creates every table the
 * first time the named database file is opened. DevOpenHelper handles any version change by
 * dropping all tables and creating them again, so stored rows are lost. newDevSession chains the
 * dev helper, a writable database, a master and a session in one call.
 */
package com.pelsavo.novel.bean.book.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 5): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to DatabaseOpenHelper as the database version, so raising it makes the next open of
     * an existing file run onUpgrade; with DevOpenHelper that empties all eight tables.
     */
    public static final int SCHEMA_VERSION = 5;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists true each generated CREATE TABLE gets IF NOT EXISTS, so tables that
        // already exist are kept; with false an existing table makes the statement fail.
        BookChapterBeanDao.createTable(db, ifNotExists);
        BookDownTaskDao.createTable(db, ifNotExists);
        CollBookBeanDao.createTable(db, ifNotExists);
        LockChapterBeanDao.createTable(db, ifNotExists);
        UserCollBookbeanDao.createTable(db, ifNotExists);
        ListenAudioBeanDao.createTable(db, ifNotExists);
        DownloadTaskBeanDao.createTable(db, ifNotExists);
        AuthorBeanDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        BookChapterBeanDao.dropTable(db, ifExists);
        BookDownTaskDao.dropTable(db, ifExists);
        CollBookBeanDao.dropTable(db, ifExists);
        LockChapterBeanDao.dropTable(db, ifExists);
        UserCollBookbeanDao.dropTable(db, ifExists);
        ListenAudioBeanDao.dropTable(db, ifExists);
        DownloadTaskBeanDao.dropTable(db, ifExists);
        AuthorBeanDao.dropTable(db, ifExists);
    }
    
    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the file and runs onCreate or onUpgrade, as the stored
        // version requires, before the session is built on it.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform database in greenDAO's Database interface, so both constructors end
        // up on the same registration path.
        this(new StandardDatabase(db));
    }
    
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registered class gets a DaoConfig in daoConfigMap, and sessions build their DAOs
        // only from that map, so a DAO left out here is not available from any session.
        registerDaoClass(BookChapterBeanDao.class);
        registerDaoClass(BookDownTaskDao.class);
        registerDaoClass(CollBookBeanDao.class);
        registerDaoClass(LockChapterBeanDao.class);
        registerDaoClass(UserCollBookbeanDao.class);
        registerDaoClass(ListenAudioBeanDao.class);
        registerDaoClass(DownloadTaskBeanDao.class);
        registerDaoClass(AuthorBeanDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // With the Session identity scope, entities loaded twice by the same key within one
        // session come back as the same cached object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link OpenHelper#onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // False is enough here because onCreate runs on a database that has no tables yet.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // IfExists true keeps DROP from failing on a table the old schema lacked; onCreate
            // then rebuilds everything. For example, going from version 4 to 5 drops all eight
            // tables and recreates them empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
