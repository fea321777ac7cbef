/*
 * Holds a channel's classify groups in a list field whose getter returns that same list.
 */
package com.pelsavo.novel.bean.classify;

import java.util.ArrayList;

/**
 * A channel's classify groups.
 */
public class ClassifyBean {
    public ArrayList<ClassifyTypeBean> type;

    public ArrayList<ClassifyTypeBean> getType() {
        return type;
    }
}
