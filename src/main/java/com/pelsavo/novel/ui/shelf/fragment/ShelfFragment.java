package com.pelsavo.novel.ui.shelf.fragment;

import app.share.base.ui.BaseFragment;
import com.renlemex.base.mvp.BasePresenter;

public class ShelfFragment extends BaseFragment<Object, BasePresenter<Object>> {
    public static ShelfFragment newInstance(int tab) {
        throw new UnsupportedOperationException("outline");
    }

    public static void setStartTab(int tab) {
        throw new UnsupportedOperationException("outline");
    }

    @Override
    public int getLayoutId() {
        throw new UnsupportedOperationException("outline");
    }

    @Override
    public void initData() {
        throw new UnsupportedOperationException("outline");
    }
}
