package com.pelsavo.novel.bean.book;

/**
 * A locked chapter (table LOCK_CHAPTER_BEAN).
 */
public class LockChapterBean {
    public String id;
}
