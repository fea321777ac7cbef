package com.pelsavo.novel.bean.classify;

import java.util.ArrayList;

/**
 * One classify group and its classes.
 */
public class ClassifyTypeBean {
    public String name;
    public ArrayList<ClassifyListBean> list;

    public String getName() {
        return name;
    }

    public ArrayList<ClassifyListBean> getList() {
        return list;
    }
}
