package com.pelsavo.novel.bean.book;

/**
 * A book's download (table BOOK_DOWN_TASK): downState 1 running, 2 done, 3 failed.
 */
public class BookDownTask {
    public String bookId;
    /**
     * A new task starts at 0, none of the listed states.
     */
    public int downState;
    public int progress;

    public int getDownState() {
        return downState;
    }
}
