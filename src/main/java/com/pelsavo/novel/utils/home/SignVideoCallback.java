/*
 * Links a rewarded ad video to the sign-in helper. The constructor fixes which sign-in action to
 * run, and only onReward calls the helper. Closing or skipping the video does nothing, and an
 * error only shows a toast.
 */
package com.pelsavo.novel.utils.home;

import android.content.Context;

import com.pelsavo.novel.api.signin.RepairSignApi;
import com.renlemex.base.util.ToastUtils;

import modules.kit.ads.listener.AdVideoListener;

/**
 * The video of a sign-in step: once rewarded it doubles today's coins (SIGN_REWARD_VIDEO) or
 * repairs the missed day orderNo (REPAIR_SIGN_VIDEO).
 */
public class SignVideoCallback implements AdVideoListener {
    public SignInHelper helper;
    public Context context;
    public int type;
    public String orderNo;

    public SignVideoCallback(SignInHelper helper, Context context, int type, String orderNo) {
        this.helper = helper;
        this.context = context;
        this.type = type;
        this.orderNo = orderNo;
    }

    @Override
    public void onRequest() {
    }

    @Override
    public void onLoaded() {
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onError(int code, String error) {
        // Shows the error code as a toast; no sign-in action runs.
        ToastUtils.getInstance().show(context, "" + code + "]");
    }

    @Override
    public void onClick() {
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onSkip() {
    }

    @Override
    public void onReward(int type) {
        // Compares the field this.type, set in the constructor, against the two SignInHelper
        // kinds. Any other value makes the reward do nothing.
        if (this.type == SignInHelper.SIGN_REWARD_VIDEO) {
            helper.reWardGold(context);
        } else if (this.type == SignInHelper.REPAIR_SIGN_VIDEO) {
            RepairSignApi.Params params = new RepairSignApi.Params();
            // For a repair, orderNo is sent as the date of the day to repair.
            params.date = orderNo;
            helper.repairSign(context, params);
        }
    }
}
