package com.pelsavo.novel.bean.classify;

import java.util.ArrayList;

/**
 * One classify group and its classes.
 */
public class ClassifyTypeBean {
    public String name;
    /**
     * The channel key the group belongs to.
     */
    public String channel;
    public ArrayList<ClassifyListBean> list;

    public String getName() {
        return name;
    }

    public String getChannel() {
        return channel;
    }

    /**
     * Returns the list itself without copying. It is null until set, so callers must allow for
     * that.
     */
    public ArrayList<ClassifyListBean> getList() {
        return list;
    }
}
