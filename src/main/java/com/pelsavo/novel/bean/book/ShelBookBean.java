/*
 * Holds one shelf cell. The book fields and the ad fields (adtype, adtitle, reward_type,
 * drawAdBean) sit side by side in the same object. Apart from the public fields, isvisiable is the
 * only field that can be set.
 */
package com.pelsavo.novel.bean.book;

/**
 * A cell of the shelf. show_type: 0 and 1 a book, 3 a recommended book, 2 an ad, 4 the add tile.
 * bookType 2 is a local (imported) book.
 */
public class ShelBookBean {
    public String id;
    public String name;
    public String cover;
    public int show_type;
    public int bookType;
    public int msgcount;
    public String status_text;
    public String read_prop;
    public int read_last_chapter;
    /**
     * chapter_count is a string while read_last_chapter is an int. For example, 45 of "120" needs
     * the string parsed before the two are compared.
     */
    public String chapter_count;
    public int adtype;
    public String adtitle;
    public int reward_type;
    public AdBean drawAdBean;
    /**
     * Has a setter but no getter, so it is read through the public field.
     */
    public boolean isvisiable;

    /**
     * An ad cell's loaded ad.
     */
    public static class AdBean {
        /**
         * The ad is held as a plain Object, so a caller must cast it to the type it expects.
         */
        public Object yhlAd;

        public Object getYhlAd() {
            return yhlAd;
        }
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public int getShow_type() {
        return show_type;
    }

    public int getBookType() {
        return bookType;
    }

    public int getMsgcount() {
        return msgcount;
    }

    public String getStatus_text() {
        return status_text;
    }

    public String getRead_prop() {
        return read_prop;
    }

    public int getRead_last_chapter() {
        return read_last_chapter;
    }

    public String getChapter_count() {
        return chapter_count;
    }

    public int getAdtype() {
        return adtype;
    }

    public String getAdtitle() {
        return adtitle;
    }

    public int getReward_type() {
        return reward_type;
    }

    public AdBean getDrawAdBean() {
        return drawAdBean;
    }

    public void setIsvisiable(boolean isvisiable) {
        this.isvisiable = isvisiable;
    }
}
