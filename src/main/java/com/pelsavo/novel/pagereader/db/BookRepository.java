/*
 * Wraps one greenDAO session over novel_book.db holding stored books, the user's shelf records,
 * download tasks and chapters. saveUserBook writes both the book and a shelf record keyed by the
 * book's id, and getShelfBooks joins those records back to the stored books. getReadBooks and
 * getChapters query the stored tables directly, and getInstance hands out one shared repository.
 */
package com.pelsavo.novel.pagereader.db;

import android.content.Context;

import com.pelsavo.novel.app.MyApplication;
import com.pelsavo.novel.bean.book.BookChapterBean;
import com.pelsavo.novel.bean.book.BookDownTask;
import com.pelsavo.novel.bean.book.CollBookBean;
import com.pelsavo.novel.bean.book.UserCollBookbean;
import com.pelsavo.novel.bean.book.greendao.BookChapterBeanDao;
import com.pelsavo.novel.bean.book.greendao.CollBookBeanDao;
import com.pelsavo.novel.bean.book.greendao.DaoMaster;
import com.pelsavo.novel.bean.book.greendao.DaoSession;
import com.pelsavo.novel.bean.book.greendao.UserCollBookbeanDao;

import java.util.ArrayList;
import java.util.List;

/**
 * The books kept on the device: stored books, the user's shelf, downloads and their chapters.
 */
public class BookRepository {
    public static final String DB_NAME = "novel_book.db";
    public static BookRepository instance;
    public final Context context;
    public final DaoSession session;

    public BookRepository(Context context) {
        this.context = context;
        this.session = DaoMaster.newDevSession(context, DB_NAME);
    }

    /**
     * The repository of the running application.
     */
    public static synchronized BookRepository getInstance() {
        // A new repository, with a new session, is made when none exists or when the application
        // object differs from the stored context.
        if (instance == null || instance.context != MyApplication.getInstance()) {
            instance = new BookRepository(MyApplication.getInstance());
        }
        return instance;
    }

    public CollBookBean getCollBook(String bookId) {
        // A null id returns null without touching the database; greenDAO's load returns null for
        // an id that has no row.
        return bookId == null ? null : session.getCollBookBeanDao().load(bookId);
    }

    public void saveNewCollBook(CollBookBean bean) {
        session.getCollBookBeanDao().insertOrReplace(bean);
    }

    public void updateCollBook(CollBookBean bean) {
        // This is the same call as saveNewCollBook, so updating a book that is not yet stored
        // inserts it.
        session.getCollBookBeanDao().insertOrReplace(bean);
    }

    public UserCollBookbean getUserBookBean(String bookId) {
        return bookId == null ? null : session.getUserCollBookbeanDao().load(bookId);
    }

    /**
     * Records the book for the user, on the shelf when shelf is 1; the book is stored too.
     */
    public boolean saveUserBook(CollBookBean book, int shelf) {
        if (book == null || book.get_id() == null) return false;
        UserCollBookbean bean = new UserCollBookbean();
        bean.bookId = book.get_id();
        bean.shelf = shelf;
        // addTime orders getShelfBooks. Because the record is keyed by book id, a second save
        // replaces the first and moves the book to the front.
        bean.addTime = System.currentTimeMillis();
        // Set before the book is written, so the stored book carries the same shelf state as its
        // record.
        book.setShelfstate(shelf);
        session.getCollBookBeanDao().insertOrReplace(book);
        session.getUserCollBookbeanDao().insertOrReplace(bean);
        return true;
    }

    /**
     * The shelf's books, the latest added first.
     */
    public ArrayList<CollBookBean> getShelfBooks() {
        ArrayList<CollBookBean> books = new ArrayList<>();
        List<UserCollBookbean> list = session.getUserCollBookbeanDao().queryBuilder()
                .where(UserCollBookbeanDao.Properties.Shelf.eq(1))
                .orderDesc(UserCollBookbeanDao.Properties.AddTime).list();
        // Records whose book is not stored are skipped, so the list can be shorter than the number
        // of shelf records.
        for (UserCollBookbean bean : list) {
            CollBookBean book = getCollBook(bean.bookId);
            if (book != null) books.add(book);
        }
        return books;
    }

    /**
     * The books the reader has opened, the latest read first.
     */
    public List<CollBookBean> getReadBooks() {
        return session.getCollBookBeanDao().queryBuilder()
                .where(CollBookBeanDao.Properties.Openread.eq(1))
                .orderDesc(CollBookBeanDao.Properties.LastRead).list();
    }

    public BookDownTask getBookDownTask(String bookId) {
        return bookId == null ? null : session.getBookDownTaskDao().load(bookId);
    }

    public void saveBookDownTask(BookDownTask task) {
        session.getBookDownTaskDao().insertOrReplace(task);
    }

    public void saveChapter(BookChapterBean chapter) {
        session.getBookChapterBeanDao().insertOrReplace(chapter);
    }

    public List<BookChapterBean> getChapters(String bookId) {
        // Chapters come in ascending chapter_num order, e.g. 0, 1, 2 for a txt import.
        return session.getBookChapterBeanDao().queryBuilder()
                .where(BookChapterBeanDao.Properties.BookId.eq(bookId))
                .orderAsc(BookChapterBeanDao.Properties.Chapter_num).list();
    }
}
