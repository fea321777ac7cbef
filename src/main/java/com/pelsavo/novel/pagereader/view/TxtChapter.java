/*
 * Holds one chapter as a plain Serializable value with public, mutable fields, whose getters and
 * setters only read and write them. It is the element type of the chapter lists that the book
 * presenter and the download service request.
 */
package com.pelsavo.novel.pagereader.view;

import java.io.Serializable;

/**
 * A chapter of a book: from the server by link, or of a local txt by its char range.
 */
public class TxtChapter implements Serializable {
    public String bookId;
    /**
     * DownBookSercive uses this number, not the chapter's position in the list, both to load a
     * chapter's text and to build the key it is stored under.
     */
    public int chapter_num;
    public String title;
    public String link;
    public long start;
    public long end;

    public String getBookId() {
        return bookId;
    }

    public int getChapter_num() {
        return chapter_num;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setChapter_num(int chapter_num) {
        this.chapter_num = chapter_num;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public void setEnd(long end) {
        this.end = end;
    }
}
