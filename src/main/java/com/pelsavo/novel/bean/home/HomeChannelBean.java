package com.pelsavo.novel.bean.home;

/**
 * A home channel: its key and its name.
 */
public class HomeChannelBean {
    public String key;
    public String val;

    /**
     * Getters return the fields unchanged. Both are null until set.
     */
    public String getKey() {
        return key;
    }

    public String getVal() {
        return val;
    }
}
