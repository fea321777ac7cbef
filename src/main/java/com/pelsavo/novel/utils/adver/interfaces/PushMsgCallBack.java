package com.pelsavo.novel.utils.adver.interfaces;

/**
 * A push or link asks to open a page of MainActivity.
 */
public interface PushMsgCallBack {
    /**
     * Index selects the MainActivity page to open.
     */
    void callOpenTag(int index);
}
