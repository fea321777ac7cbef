/*
 * Sends the home screen's two requests. getChannels forwards the channel list to the view through
 * ViewCall. uploadRegisterId sends the push registration id and tells the view to record the
 * upload time only once the server reports success. Upload failures are dropped without any call
 * to the view.
 */
package com.pelsavo.novel.precenter.home;

import com.google.gson.reflect.TypeToken;
import com.pelsavo.novel.bean.base.ComBaseBean;
import com.pelsavo.novel.bean.home.HomeChannelBean;
import com.pelsavo.novel.http.HttpCall;
import com.pelsavo.novel.http.HttpCallLinster;
import com.pelsavo.novel.http.HttpContents;
import com.renlemex.base.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;

import app.novel.module.view.home.HomeView;

/**
 * The home page's channels, and the upload of the device's push registration id.
 */
public class HomePrecenter extends BasePresenter<HomeView> {

    public void getChannels() {
        // No query parameters are sent; an empty map is passed rather than null.
        HttpCall.create().get(new HashMap<String, String>(), HttpContents.BASE_URL, HttpContents.HOME_CHANNEL_URL,
                new TypeToken<ComBaseBean<ArrayList<HomeChannelBean>>>() {
                }, new ViewCall<ArrayList<HomeChannelBean>>() {
                    @Override
                    public void show(ArrayList<HomeChannelBean> data) {
                        mView.onChannelsLoaded(data);
                    }
                });
    }

    public void uploadRegisterId(String registerId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("register_id", registerId);
        // The payload is parsed as ComBaseBean<Object> because only the success of the call is
        // used, never its data.
        HttpCall.create().get(params, HttpContents.BASE_URL, HttpContents.REGISTER_ID_URL,
                new TypeToken<ComBaseBean<Object>>() {
                }, new HttpCallLinster<ComBaseBean<Object>>() {
                    @Override
                    public void success(ComBaseBean<Object> data) {
                        // saveRegisterTime runs only on success and only while a view is attached,
                        // so a failed upload leaves the saved time unchanged.
                        if (mView != null) mView.saveRegisterTime();
                    }

                    @Override
                    public void errorMsg(String msg) {
                    }

                    @Override
                    public void complete() {
                    }
                });
    }
}
