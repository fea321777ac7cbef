package com.pelsavo.novel.utils.user;

import android.content.Context;
import android.content.DialogInterface;
import com.pelsavo.novel.bean.user.ReDialogConfigDataBean;

public class RecommendDialogSaveUtils {
    public static RecommendDialogSaveUtils getInstance() {
        throw new UnsupportedOperationException("outline");
    }

    public void postData(Context context) {
        throw new UnsupportedOperationException("outline");
    }

    public boolean isShowInIndex(Context context, DialogInterface.OnDismissListener listener) {
        throw new UnsupportedOperationException("outline");
    }

    public boolean isShowInCate(Context context, DialogInterface.OnDismissListener listener) {
        throw new UnsupportedOperationException("outline");
    }

    public boolean isShowInBookrack(Context context, DialogInterface.OnDismissListener listener) {
        throw new UnsupportedOperationException("outline");
    }

    public boolean isShowInMine(Context context, DialogInterface.OnDismissListener listener) {
        throw new UnsupportedOperationException("outline");
    }

    public boolean isShowOutApp(Context context, DialogInterface.OnDismissListener listener) {
        throw new UnsupportedOperationException("outline");
    }

    public ReDialogConfigDataBean getFloatConfig(String page) {
        throw new UnsupportedOperationException("outline");
    }

    public void removeBean(String page) {
        throw new UnsupportedOperationException("outline");
    }
}
