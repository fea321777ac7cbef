package com.pelsavo.novel.precenter.classify;

import com.renlemex.base.mvp.BasePresenter;
import app.novel.module.view.classify.ClassifyTagView;

public class ClassifyPrecenter extends BasePresenter<ClassifyTagView> {
    public void loadClassify(String channel) {
        throw new UnsupportedOperationException("outline");
    }

    public void loadTags(String channel) {
        throw new UnsupportedOperationException("outline");
    }
}
