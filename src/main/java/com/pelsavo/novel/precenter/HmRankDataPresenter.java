/*
 * Fetches one ranking list of books for a tab and hands it to the attached RankView. loadRank
 * picks the endpoint from the list position, sends a fixed first-page request through HttpCall,
 * and its success callback passes the decoded book list to the view only while one is attached.
 * The complete callback posts a RankRefreshEvent on the default EventBus without checking for a
 * view, and errors are ignored.
 */
package com.pelsavo.novel.precenter;

import com.google.gson.reflect.TypeToken;
import com.renlemex.base.mvp.BasePresenter;
import com.pelsavo.novel.bean.base.ComBaseBean;
import com.pelsavo.novel.bean.book.BookItemBean;
import com.pelsavo.novel.http.HttpCall;
import com.pelsavo.novel.http.HttpCallLinster;
import com.pelsavo.novel.http.HttpContents;

import lib.novel.core.event.RankRefreshEvent;
import lib.novel.core.contract.RankPresenter;
import lib.novel.core.contract.RankView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HmRankDataPresenter extends BasePresenter<RankView> implements RankPresenter<RankView> {

    @Override
    public void loadRank(int tab, int tPosition) {
        // Only the first 8 entries of the chosen list are ever asked for, since page is fixed at 1.
        Map<String,String> params = new HashMap<>();
        params.put("tab",tab+"");
        params.put("page", "1");
        params.put("size", "8");
        // the position selects which ranking list is requested
        String url = "";
        // A position outside 0 to 4 matches no branch, so url stays the empty string and the
        // request is still sent.
        if(tPosition == 0){
            url = HttpContents.TUIJIAN_BANG_URL;
        }else if(tPosition==1){
            url = HttpContents.WANBEN_BANG_URL;
        }else if(tPosition==2){
            url = HttpContents.RESOU_BANG_URL;
        }else if(tPosition==3){
            url = HttpContents.HEIMA_BANG_URL;
        }else if(tPosition==4){
            url = HttpContents.PAOPAO_BANG_URL;
        }
        // The TypeToken gives the decode shape, a ComBaseBean whose data is a list of
        // BookItemBean, which is why success can cast getData() to that list.
        HttpCall.create().get(params, HttpContents.BASE_URL, url,
                new TypeToken<ComBaseBean<ArrayList<BookItemBean>>>() {
                }
                , new HttpCallLinster() {
                    @Override
                    public void success(ComBaseBean data) {
                        if (mView != null) {
                            mView.showRankList((ArrayList<BookItemBean>) data.getData());
                        }
                    }

                    @Override
                    public void complete() {
                        // Posted without checking mView, so listeners still get the refresh event
                        // after the view has detached.
                        EventBus.getDefault().post(new RankRefreshEvent());
                    }

                    // Failures are dropped here; the view gets no error state from this presenter.
                    @Override
                    public void errorMsg(String msg) {
                    }
                });
    }
}
