package com.pelsavo.novel.utils.book;

public class ReadUtils {
    /**
     * True while a book is being downloaded; one download runs at a time.
     */
    public static volatile boolean isdownbook = false;
}
