package com.pelsavo.novel.bean.book;

/**
 * An author (table AUTHOR_BEAN).
 */
public class AuthorBean {
    public String id;
}
