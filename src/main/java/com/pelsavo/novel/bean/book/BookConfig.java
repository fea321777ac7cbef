/*
 * Records how a book page was opened. It is built through Builder, whose setters chain and fill
 * one shared instance that build returns.
 */
package com.pelsavo.novel.bean.book;

import java.io.Serializable;

/**
 * How a book page was opened: the book, where from (type, position, popup) and, for a boutique
 * reading task, its minutes and gold.
 */
public class BookConfig implements Serializable {
    public String bookId;
    public int type;
    /**
     * Builder has no setter for tasktime or gold, so a config made only through Builder leaves
     * both null.
     */
    public String tasktime;
    public String gold;
    public String position;
    /**
     * popupId defaults to 0 when setPopupId is never called.
     */
    public int popupId;

    public String getBookId() {
        return bookId;
    }

    public int getType() {
        return type;
    }

    public String getTasktime() {
        return tasktime;
    }

    public String getGold() {
        return gold;
    }

    public String getPosition() {
        return position;
    }

    public int getPopupId() {
        return popupId;
    }

    public static class Builder {
        /**
         * build returns this same object, not a copy, so a setter called after build still changes
         * the config already handed out.
         */
        public BookConfig config = new BookConfig();

        public Builder setBookId(String bookId) {
            config.bookId = bookId;
            return this;
        }

        public Builder setType(int type) {
            config.type = type;
            return this;
        }

        public Builder setPosition(String position) {
            config.position = position;
            return this;
        }

        public Builder setPopupId(int popupId) {
            config.popupId = popupId;
            return this;
        }

        public BookConfig build() {
            return config;
        }
    }
}
