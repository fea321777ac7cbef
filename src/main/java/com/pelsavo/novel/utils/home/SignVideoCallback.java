package com.pelsavo.novel.utils.home;

import android.content.Context;
import modules.kit.ads.listener.AdVideoListener;

public class SignVideoCallback implements AdVideoListener {
    public SignVideoCallback(SignInHelper helper, Context context, int type, String orderNo) {
        throw new UnsupportedOperationException("outline");
    }

    @Override
    public void onRequest() {
        throw new UnsupportedOperationException("outline");
    }

    @Override
    public void onLoaded() {
        throw new UnsupportedOperationException("outline");
    }

    @Override
    public void onShow() {
        throw new UnsupportedOperationException("outline");
    }

    @Override
    public void onError(int code, String error) {
        throw new UnsupportedOperationException("outline");
    }

    @Override
    public void onClick() {
        throw new UnsupportedOperationException("outline");
    }

    @Override
    public void onClose() {
        throw new UnsupportedOperationException("outline");
    }

    @Override
    public void onSkip() {
        throw new UnsupportedOperationException("outline");
    }

    @Override
    public void onReward(int type) {
        throw new UnsupportedOperationException("outline");
    }
}
