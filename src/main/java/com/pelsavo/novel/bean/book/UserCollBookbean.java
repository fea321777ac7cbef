package com.pelsavo.novel.bean.book;

/**
 * The user's record of a book (table USER_COLL_BOOKBEAN): shelf 1 when it is on the shelf.
 */
public class UserCollBookbean {
    /**
     * Primary key of the table. A null bookId leaves the row without a key.
     */
    public String bookId;
    public int shelf;
    public long addTime;
}
