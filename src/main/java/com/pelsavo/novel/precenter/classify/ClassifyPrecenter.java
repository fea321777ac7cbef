package com.pelsavo.novel.precenter.classify;

import com.google.gson.reflect.TypeToken;
import com.pelsavo.novel.bean.base.ComBaseBean;
import com.pelsavo.novel.bean.classify.ClassifyBean;
import com.pelsavo.novel.bean.classify.ClassifyItemTagBean;
import com.pelsavo.novel.http.HttpCall;
import com.pelsavo.novel.http.HttpCallLinster;
import com.pelsavo.novel.http.HttpContents;
import com.renlemex.base.mvp.BasePresenter;

import app.novel.module.view.classify.ClassifyTagView;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The category data: a channel's classify groups ("" for every channel) and its tags.
 */
public class ClassifyPrecenter extends BasePresenter<ClassifyTagView> {

    /**
     * bindClassify on success, showError on failure. complete is not called: ClassifyTagItemFragment's
     * complete would take away the error view that showError has just shown.
     */
    public void loadClassify(String channel) {
        // The map is immutable, so anything that tries to add to it throws.
        HttpCall.create().get(Collections.singletonMap("channel", channel), HttpContents.BASE_URL, HttpContents.CLASSIFY_LIST_URL,
                new TypeToken<ComBaseBean<ClassifyBean>>() {
                }, new HttpCallLinster<ComBaseBean<ClassifyBean>>() {
                    @Override
                    public void success(ComBaseBean<ClassifyBean> data) {
                        // mView is checked because the answer can come back after the view has
                        // detached.
                        if (mView != null) mView.bindClassify(data.getData());
                    }

                    @Override
                    public void errorMsg(String msg) {
                        if (mView != null) mView.showError(msg);
                    }

                    @Override
                    public void complete() {
                    }
                });
    }

    /**
     * The channel's tags as one group for addItemTags; without tags the page simply has none.
     */
    public void loadTags(String channel) {
        // This sends the same single "channel" parameter as loadClassify.
        HttpCall.create().get(Collections.singletonMap("channel", channel), HttpContents.BASE_URL, HttpContents.CLASSIFY_TAGS_URL,
                new TypeToken<ComBaseBean<ArrayList<ClassifyItemTagBean>>>() {
                }, new HttpCallLinster<ComBaseBean<ArrayList<ClassifyItemTagBean>>>() {
                    @Override
                    public void success(ComBaseBean<ArrayList<ClassifyItemTagBean>> data) {
                        // A null or empty list adds nothing, so no empty tag group appears.
                        if (mView != null && data.getData() != null && data.getData().size() > 0) {
                            mView.addItemTags(data.getData());
                        }
                    }

                    // A failure is silent and leaves the page without tags, the same as an empty
                    // answer.
                    @Override
                    public void errorMsg(String msg) {
                    }

                    @Override
                    public void complete() {
                    }
                });
    }
}
