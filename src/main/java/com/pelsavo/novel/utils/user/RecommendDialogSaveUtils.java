package com.pelsavo.novel.utils.user;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.google.gson.reflect.TypeToken;
import com.pelsavo.novel.bean.base.ComBaseBean;
import com.pelsavo.novel.bean.user.ReDialogConfigDataBean;
import com.pelsavo.novel.bean.user.ReDialogDataBean;
import com.pelsavo.novel.customview.dialog.RecommendDialog;
import com.pelsavo.novel.http.HttpCall;
import com.pelsavo.novel.http.HttpCallLinster;
import com.pelsavo.novel.http.HttpContents;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import lib.novel.app.event.ShelfActionEvent;

/**
 * The server's popup and float configs, one per page. A page's popup shows once per run, when the
 * app enters the page.
 */
public class RecommendDialogSaveUtils {
    public static RecommendDialogSaveUtils instance;
    /**
     * Popups (is_float 0) by page: index, cate, bookrack, mine, out_app.
     */
    public HashMap<String, ReDialogConfigDataBean> popups = new HashMap<>();
    /**
     * Floats (is_float 1) by page: home, welfare, shelf.
     */
    public HashMap<String, ReDialogConfigDataBean> floats = new HashMap<>();
    /**
     * Ids of the popups shown in this run.
     */
    public HashSet<Integer> shown = new HashSet<>();

    public static RecommendDialogSaveUtils getInstance() {
        if (instance == null) {
            instance = new RecommendDialogSaveUtils();
        }
        return instance;
    }

    public void postData(Context context) {
        HttpCall.create().get(null, HttpContents.BASE_URL, HttpContents.POPUP_CONFIG_URL,
                new TypeToken<ComBaseBean<List<ReDialogConfigDataBean>>>() {
                }, new HttpCallLinster<ComBaseBean<List<ReDialogConfigDataBean>>>() {
                    @Override
                    public void success(ComBaseBean<List<ReDialogConfigDataBean>> data) {
                        if (data.getData() == null) return;
                        popups.clear();
                        floats.clear();
                        for (ReDialogConfigDataBean bean : data.getData()) {
                            (bean.getIs_float() == 1 ? floats : popups).put(bean.getPage(), bean);
                        }
                        // MainActivity shows the current page's float from the new configs.
                        EventBus.getDefault().post(new ShelfActionEvent(9));
                    }

                    @Override
                    public void errorMsg(String msg) {
                    }

                    @Override
                    public void complete() {
                    }
                });
    }

    /**
     * Loads and shows the page's popup unless there is none or it was shown already; true when it
     * is being shown.
     */
    public boolean isShow(Context context, String page, DialogInterface.OnDismissListener listener) {
        ReDialogConfigDataBean config = popups.get(page);
        if (config == null || !shown.add(config.getId())) {
            return false;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("id", config.getId() + "");
        HttpCall.create().get(map, HttpContents.BASE_URL, HttpContents.POPUP_DETAIL_URL,
                new TypeToken<ComBaseBean<ReDialogDataBean>>() {
                }, new HttpCallLinster<ComBaseBean<ReDialogDataBean>>() {
                    @Override
                    public void success(ComBaseBean<ReDialogDataBean> data) {
                        ReDialogDataBean bean = data.getData();
                        if (bean == null || (context instanceof Activity && ((Activity) context).isFinishing())) return;
                        RecommendDialog dialog = new RecommendDialog(context, bean, config,
                                bean.getBook_id() == 0 ? null : bean.getBook_id() + "", config.getPopup_type());
                        dialog.setOnDismissListener(listener);
                        dialog.show();
                    }

                    @Override
                    public void errorMsg(String msg) {
                    }

                    @Override
                    public void complete() {
                    }
                });
        return true;
    }

    public boolean isShowInIndex(Context context, DialogInterface.OnDismissListener listener) {
        return isShow(context, "index", listener);
    }

    public boolean isShowInCate(Context context, DialogInterface.OnDismissListener listener) {
        return isShow(context, "cate", listener);
    }

    public boolean isShowInBookrack(Context context, DialogInterface.OnDismissListener listener) {
        return isShow(context, "bookrack", listener);
    }

    public boolean isShowInMine(Context context, DialogInterface.OnDismissListener listener) {
        return isShow(context, "mine", listener);
    }

    public boolean isShowOutApp(Context context, DialogInterface.OnDismissListener listener) {
        return isShow(context, "out_app", listener);
    }

    public ReDialogConfigDataBean getFloatConfig(String page) {
        return floats.get(page);
    }

    public void removeBean(String page) {
        floats.remove(page);
    }
}
