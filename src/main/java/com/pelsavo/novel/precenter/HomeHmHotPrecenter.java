/*
 * Loads the sections of a home page for one reader tab and feeds each one to the attached
 * HomeHotView. Each load method builds its own query map, sends one GET through HttpCall against
 * BASE_URL, and uses a TypeToken to declare the shape its success callback casts getData() to.
 * Every call on mView is guarded by a null check, so a reply that arrives after the view is
 * detached is dropped. The methods share no state besides the view and context, so they can be
 * called in any order; only loadClassTypes also reads and writes a per-tab cache in MyCacheUtils.
 */
package com.pelsavo.novel.precenter;

import com.google.gson.reflect.TypeToken;
import com.renlemex.base.mvp.BasePresenter;
import com.pelsavo.novel.bean.base.ComBaseBean;
import com.pelsavo.novel.bean.base.ComOutData;
import com.pelsavo.novel.bean.book.BookItemBean;
import com.pelsavo.novel.bean.home.HomeClassTypeBean;
import com.pelsavo.novel.http.HttpCall;
import com.pelsavo.novel.http.HttpCallLinster;
import com.pelsavo.novel.http.HttpContents;
import com.pelsavo.novel.utils.other.MyCacheUtils;

import app.support.UserUtils;
import lib.novel.core.contract.HomeHmHotPresenter;
import app.home.core.view.HomeHotView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HomeHmHotPrecenter extends BasePresenter<HomeHotView> implements
        HomeHmHotPresenter<HomeHotView> {

    /**
     * Paged load of the featured list: sex is sent as the tab and page is passed through
     * unchanged, so the caller owns the paging. The reply is a ComOutData wrapper, and only its
     * inner list reaches the view.
     */
    @Override
    public void loadJingxuanList(int sex, int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("tab", sex);
        params.put("page", page);
        // tablets get one item less per page
        params.put("size", UserUtils.isPad(mContext) ? "9" : "10");
        HttpCall.create().get(params, HttpContents.BASE_URL, HttpContents.HOME_JINGXUAN_URL,
                new TypeToken<ComBaseBean<ComOutData<ArrayList<BookItemBean>>>>() {
                }
                , new HttpCallLinster() {
                    @Override
                    public void success(ComBaseBean data) {
                        if (mView != null) {
                            ComOutData<ArrayList<BookItemBean>> outData = (ComOutData<ArrayList<BookItemBean>>) data.getData();
                            mView.setSelectedBooks(outData.getList());
                        }
                    }

                    @Override
                    public void complete() {
                        if (mView != null) {
                            mView.complete();
                        }
                    }

                    @Override
                    public void errorMsg(String msg) {
                        // Unlike the other loaders, a failure here shows the empty state instead
                        // of the message, and msg is discarded.
                        if (mView != null) {
                            mView.onLoadEmpty();
                        }
                    }
                });
    }

    /**
     * Fetches the first four books of a list chosen by tab.
     */
    @Override
    public void loadBookClassList(String sex) {
        Map<String, Object> params = new HashMap<>();
        params.put("tab", sex);
        // Each known tab maps to its own set_id, for example "1" gives 34; any other value sends
        // no set_id at all. sex must be non-null, because equals is called on it.
        if (sex.equals("0")) {
            params.put("set_id", "33");
        } else if (sex.equals("1")) {
            params.put("set_id", "34");
        } else if (sex.equals("2")) {
            params.put("set_id", "35");
        }
        params.put("page", 1);
        params.put("size", 4);
        HttpCall.create().get(params, HttpContents.BASE_URL, HttpContents.HOME_BOOKCLASSLIST_URL,
                new TypeToken<ComBaseBean<ArrayList<BookItemBean>>>() {
                }
                , new HttpCallLinster() {
                    @Override
                    public void success(ComBaseBean data) {
                        if (mView != null) {
                            mView.setBookListEmpty((ArrayList<BookItemBean>) data.getData());
                        }
                    }

                    @Override
                    public void complete() {
                        if (mView != null) {
                            mView.complete();
                        }
                    }

                    @Override
                    public void errorMsg(String msg) {
                        if (mView != null) {
                            mView.showError(msg);
                        }
                    }
                });
    }

    /**
     * Asks for 18 guess-you-like books of the tab in one fixed first page, with no paging left to
     * the caller.
     */
    @Override
    public void loadGuessLike(String sex) {
        Map<String, Object> params = new HashMap<>();
        params.put("tab", sex);
        params.put("page", 1);
        params.put("size", 18);
        HttpCall.create().get(params, HttpContents.BASE_URL, HttpContents.GUSSLIKE_URL,
                new TypeToken<ComBaseBean<ArrayList<BookItemBean>>>() {
                }
                , new HttpCallLinster() {
                    @Override
                    public void success(ComBaseBean data) {
                        if (mView != null) {
                            mView.setGuessBooks((ArrayList<BookItemBean>) data.getData());
                        }
                    }

                    @Override
                    public void complete() {
                        if (mView != null) {
                            mView.complete();
                        }
                    }

                    @Override
                    public void errorMsg(String msg) {
                        if (mView != null) {
                            mView.showError(msg);
                        }
                    }
                });
    }

    /**
     * Sends only the tab, with no page or size; the reply is decoded as a list of
     * HomeClassTypeBean rather than books and goes to setClassTypesEmpty.
     */
    @Override
    public void loadRankList(String sex) {


        Map<String, Object> params = new HashMap<>();
        params.put("tab", sex);
        HttpCall.create().get(params, HttpContents.BASE_URL, HttpContents.HOME_RANK_URL,
                new TypeToken<ComBaseBean<ArrayList<HomeClassTypeBean>>>() {
                }
                , new HttpCallLinster() {
                    @Override
                    public void success(ComBaseBean data) {
                        if (mView != null) {
                            mView.setClassTypesEmpty((ArrayList<HomeClassTypeBean>) data.getData());
                        }
                    }

                    @Override
                    public void complete() {
                        if (mView != null) {
                            mView.complete();
                        }
                    }

                    @Override
                    public void errorMsg(String msg) {
                        if (mView != null) {
                            mView.showError(msg);
                        }
                    }
                });

    }

    /**
     * Can call setClassTypes twice: once at once with the cached data for this tab and again with
     * fresh data on success, so the view is refilled in place.
     */
    @Override
    public void loadClassTypes(String sex) {
        Map<String, Object> params = new HashMap<>();
        params.put("tab", sex);
        // show cached class types first, then refresh from the server
        if (mView != null) {
            // Whatever the cache returns for this tab is passed on as it is, before the request is
            // even sent.
            mView.setClassTypes(MyCacheUtils.getHomeClassData(sex));
        }
        HttpCall.create().get(params, HttpContents.BASE_URL, HttpContents.HOME_BOOKCLASSTYPE_URL,
                new TypeToken<ComBaseBean<ArrayList<HomeClassTypeBean>>>() {
                }
                , new HttpCallLinster() {
                    // The cache is written before the mView check, so a reply that arrives after
                    // the view is gone still updates what the next call shows first.
                    @Override
                    public void success(ComBaseBean data) {
                        // The cache that the next load shows first.
                        MyCacheUtils.saveHomeClassData((ArrayList<HomeClassTypeBean>) data.getData(), sex);
                        if (mView != null) {
                            mView.setClassTypes((ArrayList<HomeClassTypeBean>) data.getData());
                        }
                    }

                    @Override
                    public void complete() {
                        if (mView != null) {
                            mView.complete();
                        }
                    }

                    // On failure only the message is shown; the cached list set before the request
                    // is not cleared here.
                    @Override
                    public void errorMsg(String msg) {
                        if (mView != null) {
                            mView.showError(msg);
                        }
                    }
                });
    }
}
