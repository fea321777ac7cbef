package com.pelsavo.novel.precenter.home.v2;

import com.renlemex.base.mvp.BasePresenter;
import module.novel.app.mvp.contract.home.HomeBookListView;

public class HomeBookListPrecenter extends BasePresenter<HomeBookListView> {
    public void loadBookList(String classId, String index) {
        throw new UnsupportedOperationException("outline");
    }
}
