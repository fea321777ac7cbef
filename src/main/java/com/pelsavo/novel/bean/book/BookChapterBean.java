package com.pelsavo.novel.bean.book;

/**
 * A chapter of a downloaded book with its text (table BOOK_CHAPTER_BEAN); id is bookId_chapterNum.
 */
public class BookChapterBean {
    /**
     * id joins bookId and chapter_num with an underscore: book 12, chapter 3 gives 12_3.
     */
    public String id;
    public String bookId;
    public int chapter_num;
    public String title;
    public String link;
    public String content;
}
