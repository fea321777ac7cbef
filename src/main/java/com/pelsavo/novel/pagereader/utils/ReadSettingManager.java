/*
 * Keeps the page style index in the reader's preferences under "page_style", read and written
 * through SharedPreUtils on each call.
 */
package com.pelsavo.novel.pagereader.utils;

/**
 * The reader's settings.
 */
public class ReadSettingManager {
    public static final String PAGE_STYLE = "page_style";
    public static ReadSettingManager instance;

    public static ReadSettingManager getInstance() {
        if (instance == null) {
            instance = new ReadSettingManager();
        }
        return instance;
    }

    public int getPageStyleIndex() {
        // Returns 0 until setPageStyleIndex has stored a value.
        return SharedPreUtils.getInstance().getInt(PAGE_STYLE, 0);
    }

    public void setPageStyleIndex(int index) {
        SharedPreUtils.getInstance().putInt(PAGE_STYLE, index);
    }
}
