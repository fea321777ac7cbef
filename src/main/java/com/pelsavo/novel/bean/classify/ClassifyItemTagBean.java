package com.pelsavo.novel.bean.classify;

/**
 * A tag row of the category page.
 */
public class ClassifyItemTagBean {
    public String id;
    public String name;
    public String cover;

    /**
     * Getters return the stored fields unchanged, null included when unset.
     */
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }
}
