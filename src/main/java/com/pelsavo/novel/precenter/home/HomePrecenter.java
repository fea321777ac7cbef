package com.pelsavo.novel.precenter.home;

import com.renlemex.base.mvp.BasePresenter;
import app.novel.module.view.home.HomeView;

public class HomePrecenter extends BasePresenter<HomeView> {
    public void getChannels() {
        throw new UnsupportedOperationException("outline");
    }

    public void uploadRegisterId(String registerId) {
        throw new UnsupportedOperationException("outline");
    }
}
