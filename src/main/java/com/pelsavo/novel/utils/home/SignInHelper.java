/*
 * Runs daily sign-in. init may sign in automatically once per user, and getSingData fetches the
 * sign-in record and shows it in one SignInDialog. The other methods send repair, reward and
 * video-ad requests that refresh or update that dialog. One shared instance holds the dialog.
 * Whether it was already shown is stored as an int flag in SharedPreferences under a key built
 * from the user's uid, so each account has its own flag, and the whole preferences file is wiped
 * when VersionChecker asks for it.
 */
package com.pelsavo.novel.utils.home;

import android.app.Activity;
import android.content.Context;

import com.renlemex.ad.QqjAdConf;
import com.renlemex.ad.QqjAdSdk;
import com.renlemex.base.util.SharedPreferencesUtils;
import com.renlemex.base.util.SmLog;
import com.renlemex.base.util.ToastUtils;
import com.renlemex.common.QqjInitInfoHelper;
import com.renlemex.common.UserInfoHelper;
import com.renlemex.common.utils.DialogHelper;
import com.pelsavo.novel.api.signin.MineSignDataApi;
import com.pelsavo.novel.api.signin.RepairSignApi;
import com.pelsavo.novel.api.signin.RewardSignInApi;
import com.pelsavo.novel.api.signin.SignInApi;
import com.pelsavo.novel.app.MyApplication;
import com.pelsavo.novel.bean.book.GoldDialogData;
import com.pelsavo.novel.customview.dialog.SignInDialog;
import com.pelsavo.novel.utils.book.ReadGoldDialogUtils;

import app.share.base.callback.ApiCallback;
import app.share.support.util.DataMapHelper;
import app.share.support.util.VersionChecker;

public class SignInHelper {

    public SignInDialog dialog;

    public static SignInHelper signInHelper;

    public static final int REPAIR_SIGN_VIDEO = 2;
    public static final int SIGN_REWARD_VIDEO = 1;

    public static SignInHelper getInstant() {
        if (signInHelper == null) signInHelper = new SignInHelper();
        return signInHelper;
    }

    public static final String SIGN_IN_FILE_NAME = "sign_in_file_name";
    public static final String SIGN_IN_KEY = "sign_in_key";

    /**
     * The key is uid followed by "sign_in_key"; for example, uid 1001 gives "1001sign_in_key". The
     * value is 0 (NO_SHOW) when nothing has been saved.
     */
    private int getSignTag() {
        int tag = SharedPreferencesUtils.getInstance().getInt(MyApplication.getInstance(),
                SIGN_IN_FILE_NAME, UserInfoHelper.getInstance().getUid(MyApplication.getInstance()) + SIGN_IN_KEY, 0);
        return tag;
    }

    private void saveSignTag(int isShow) {
        SharedPreferencesUtils.getInstance().saveInt(MyApplication.getInstance(),
                SIGN_IN_FILE_NAME, UserInfoHelper.getInstance().getUid(MyApplication.getInstance()) + SIGN_IN_KEY, isShow);
    }

    /**
     * Only HAVE_SHOW is ever written here; NO_SHOW is the value read back when no flag has been
     * stored.
     */
    public static final int HAVE_SHOW = 1;
    public static final int NO_SHOW = 0;
    /**
     * 获取签到数据
     *
     * @param context
     */
    public void getSingData(Context context) {
        // The dialog is created and shown only when none exists; later calls just replace its
        // data. The flag is saved only after data arrives, so a failed request leaves init free to
        // try again, and errors are ignored.
        new MineSignDataApi().request(context, null, new ApiCallback<MineSignDataApi.Results>() {
            @Override
            public void onSuccess(MineSignDataApi.Results data) {
                if (data != null && data.data != null && context != null) {
                    if (dialog == null) {
                        dialog = new SignInDialog(context);
                        dialog.show();
                    }
                    dialog.setData(data.data);
                    saveSignTag(HAVE_SHOW);
                }
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    private void clear() {
        SharedPreferencesUtils.getInstance().clear(MyApplication.getInstance(), SIGN_IN_FILE_NAME);
    }

    public void init(Context context) {
        // Clearing removes the flags of every user in the file, so init may show the dialog again
        // afterward.
        if (VersionChecker.shouldClear(context, 1)) {
            clear();
        }
        // An auto-sign setting of 0 turns off all of init's work except the clear step.
        if (QqjInitInfoHelper.getInstance().getIsAutoSign(context) == 0) {
            return;
        }
        // Once the flag is set, init does nothing for this user until the file is cleared.
        if (getSignTag() == HAVE_SHOW) {
            return;
        }

        // A logged-in user is signed in, and a status of 1 then shows the data; a user who is not
        // logged in only sees the record.
        if (UserInfoHelper.getInstance().isLogin(context)) {
            singIn(context,null);
        } else {
            getSingData(context);
        }
    }

    /**
     * 补签
     *
     * @param context
     */
    public void repairSign(Context context, RepairSignApi.Params params) {
        // A loading dialog is shown before the request and dismissed on both success and error.
        DialogHelper.getInstance().show(context,"");
        new RepairSignApi().request(context, params, new ApiCallback<RepairSignApi.Results>() {
            @Override
            public void onSuccess(RepairSignApi.Results data) {
                DialogHelper.getInstance().dismiss();
                ToastUtils.getInstance().show(context,"");
                // After a successful repair, the dialog is refreshed with new data.
                getSingData(context);
            }

            @Override
            public void onError(int code, String msg) {
                DialogHelper.getInstance().dismiss();
                ToastUtils.getInstance().show(context,msg);
            }
        });
    }


    /**
     * 签到
     *
     * @param context
     */
    public void singIn(Context context,OnSignCallBack callBack) {
        // A status of 1 refreshes the dialog through getSingData, and any other status closes an
        // open dialog. onSignSuccess is called in both cases, but nothing is called when data or
        // data.data is null.
        new SignInApi().request(context, null, new ApiCallback<SignInApi.Results>() {
            @Override
            public void onSuccess(SignInApi.Results data) {
                if (data != null && data.data != null) {
                    if (data.data.status == 1) {
                        getSingData(context);
                        if (callBack != null) callBack.onSignSuccess();
                    } else {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        if (callBack != null) callBack.onSignSuccess();
                    }
                }

            }

            @Override
            public void onError(int code, String msg) {
                // The error is logged, and only its message is passed on to the callback.
                SmLog.info("sign=========" + msg);
                if (callBack != null) callBack.onError(msg);
            }
        });
    }

    /**
     * 领取奖励金币
     *
     * @param context
     */
    public void reWardGold(Context context) {
        new RewardSignInApi().request(context, null, new ApiCallback<RewardSignInApi.Results>() {
            @Override
            public void onSuccess(RewardSignInApi.Results data) {
                if (data != null && data.data != null) {
                    // A new ReadGoldDialogUtils is built for each reward, so its queue holds only
                    // this item; the coin amount becomes the price string.
                    new ReadGoldDialogUtils(context).show(new GoldDialogData(data.data.rewardCoin + "", ReadGoldDialogUtils.GOLD_TYPE));
                    if (dialog != null) {
                        // The sign-in dialog is updated only if one was created earlier.
                        dialog.move();
                    }
                }

            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    public void gotoSignVideo(Context context, int type, String orderNo) {
        QqjAdConf adConf = new QqjAdConf.Builder().setPosition("6").setDataMap(DataMapHelper.buildDataMap("", "")).build();
        // The context is cast to Activity, so callers must pass one; the ad result goes to
        // SignVideoCallback along with this helper, the context, type and orderNo.
        QqjAdSdk.showVideoAd(adConf, (Activity) context, new SignVideoCallback(this, context, type, orderNo));
    }

    public boolean isShowSignDialog(Context context) {
        // When the dialog is up, this returns true and sends another sign-in request, whose status
        // decides whether the dialog refreshes or closes. Otherwise it returns false and sends
        // nothing.
        if (dialog != null && dialog.isShowing()) {
            singIn(context,null);
            return true;
        }
        return false;
    }

    /**
     * onSignSuccess fires for any non-null sign-in result, whatever its status; onError receives
     * the server's message.
     */
    public interface OnSignCallBack{
         void onError(String msg);
         void onSignSuccess();
    }
}
