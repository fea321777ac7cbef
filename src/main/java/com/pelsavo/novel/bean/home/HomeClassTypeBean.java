package com.pelsavo.novel.bean.home;

/**
 * A class type of the home page, with its own book list.
 */
public class HomeClassTypeBean {
    public String id;
    public String name;

    /**
     * Getters return the fields unchanged. Both are null until set.
     */
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
