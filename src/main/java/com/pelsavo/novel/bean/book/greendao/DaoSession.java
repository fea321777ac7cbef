/*
 * Builds one DAO per entity of the novel database from a shared map of DaoConfig templates and
 * registers each under its entity class, so the session's generic calls can find the DAO for a
 * class. Each DAO gets its own clone of its template with an identity scope of the given type. The
 * public fields and the getters give access to the same eight DAOs.
 */
package com.pelsavo.novel.bean.book.greendao;

import com.pelsavo.novel.bean.book.BookChapterBean;
import com.pelsavo.novel.bean.book.BookDownTask;
import com.pelsavo.novel.bean.book.CollBookBean;
import com.pelsavo.novel.bean.book.LockChapterBean;
import com.pelsavo.novel.bean.book.UserCollBookbean;
import com.pelsavo.novel.bean.book.ListenAudioBean;
import com.pelsavo.novel.bean.book.DownloadTaskBean;
import com.pelsavo.novel.bean.book.AuthorBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * The DAOs of one session over the database.
 */
public class DaoSession extends AbstractDaoSession {
    public final BookChapterBeanDao bookChapterBeanDao;
    public final BookDownTaskDao bookDownTaskDao;
    public final CollBookBeanDao collBookBeanDao;
    public final LockChapterBeanDao lockChapterBeanDao;
    public final UserCollBookbeanDao userCollBookbeanDao;
    public final ListenAudioBeanDao listenAudioBeanDao;
    public final DownloadTaskBeanDao downloadTaskBeanDao;
    public final AuthorBeanDao authorBeanDao;

    /**
     * The map must hold a DaoConfig for each of the eight DAO classes; a missing one makes config
     * call clone on null and throw NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        bookChapterBeanDao = new BookChapterBeanDao(config(daoConfigMap, BookChapterBeanDao.class, type), this);
        // Registering lets AbstractDaoSession route insert, update, delete and load calls made
        // with a BookChapterBean object to this DAO; the same holds for each pair below.
        registerDao(BookChapterBean.class, bookChapterBeanDao);
        bookDownTaskDao = new BookDownTaskDao(config(daoConfigMap, BookDownTaskDao.class, type), this);
        registerDao(BookDownTask.class, bookDownTaskDao);
        collBookBeanDao = new CollBookBeanDao(config(daoConfigMap, CollBookBeanDao.class, type), this);
        registerDao(CollBookBean.class, collBookBeanDao);
        lockChapterBeanDao = new LockChapterBeanDao(config(daoConfigMap, LockChapterBeanDao.class, type), this);
        registerDao(LockChapterBean.class, lockChapterBeanDao);
        userCollBookbeanDao = new UserCollBookbeanDao(config(daoConfigMap, UserCollBookbeanDao.class, type), this);
        registerDao(UserCollBookbean.class, userCollBookbeanDao);
        listenAudioBeanDao = new ListenAudioBeanDao(config(daoConfigMap, ListenAudioBeanDao.class, type), this);
        registerDao(ListenAudioBean.class, listenAudioBeanDao);
        downloadTaskBeanDao = new DownloadTaskBeanDao(config(daoConfigMap, DownloadTaskBeanDao.class, type), this);
        registerDao(DownloadTaskBean.class, downloadTaskBeanDao);
        authorBeanDao = new AuthorBeanDao(config(daoConfigMap, AuthorBeanDao.class, type), this);
        registerDao(AuthorBean.class, authorBeanDao);
    }

    public static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap,
                                   Class<? extends AbstractDao<?, ?>> daoClass, IdentityScopeType type) {
        // The template is cloned so the identity scope set next belongs to this session alone and
        // the shared map stays reusable for later sessions.
        DaoConfig config = daoConfigMap.get(daoClass).clone();
        // The IdentityScopeType decides whether loaded entities are cached by key in the session,
        // so loading the same key twice can return the same object.
        config.initIdentityScope(type);
        return config;
    }

    /**
     * The getters return the same instances as the public fields.
     */
    public BookChapterBeanDao getBookChapterBeanDao() {
        return bookChapterBeanDao;
    }

    public BookDownTaskDao getBookDownTaskDao() {
        return bookDownTaskDao;
    }

    public CollBookBeanDao getCollBookBeanDao() {
        return collBookBeanDao;
    }

    public LockChapterBeanDao getLockChapterBeanDao() {
        return lockChapterBeanDao;
    }

    public UserCollBookbeanDao getUserCollBookbeanDao() {
        return userCollBookbeanDao;
    }

    public ListenAudioBeanDao getListenAudioBeanDao() {
        return listenAudioBeanDao;
    }

    public DownloadTaskBeanDao getDownloadTaskBeanDao() {
        return downloadTaskBeanDao;
    }

    public AuthorBeanDao getAuthorBeanDao() {
        return authorBeanDao;
    }
}
