/*
 * Shows a daily sign-in dialog. The sign entries are split into two grids: the first six in a
 * 6-column grid, the rest in a 4-column grid. It also shows a header with streak and coin text, a
 * reminder on/off icon, and a main button that steps through a server-supplied list of button
 * actions. onCreate builds the views and adapters, so setData must come after it. setData loads
 * the entries, resets the button index and fills the header. The button list is shared state: move
 * and setBtnType walk it through indexType and doType. The reminder icon adds or deletes calendar
 * events on a background thread, then calls switchConf on the UI thread. switchConf posts the
 * change and flips the local flag once the server accepts it.
 */
package com.pelsavo.novel.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renlemex.base.thread.HandlerManager;
import com.renlemex.base.thread.ThreadManager;
import com.renlemex.base.util.BaseUiUtils;
import com.renlemex.base.util.SmLog;
import com.renlemex.base.util.ToastUtils;
import com.renlemex.common.RouteHelper;
import com.renlemex.common.UserInfoHelper;
import com.renlemex.common.api.BaseApi;
import com.renlemex.common.utils.DialogHelper;
import com.pelsavo.novel.R;
import com.pelsavo.novel.api.signin.MineSignDataApi;
import com.pelsavo.novel.api.signin.SwitchSignConfApi;
import com.pelsavo.novel.app.MyApplication;
import com.pelsavo.novel.utils.home.SignInHelper;
import com.pelsavo.novel.utils.other.AlarmManagerUtils;
import com.pelsavo.novel.utils.other.PermissionsUtils;
import com.pelsavo.novel.utils.other.UIUtils;
import com.pelsavo.novel.utils.time.TimeUtil;

import app.share.base.callback.ApiCallback;
import app.share.base.widget.dialog.ConfirmDialog;
import app.home.main.adapter.sign.SignAdapter;

import java.util.ArrayList;

public class SignInDialog extends Dialog implements View.OnClickListener {

    public Context context;
    /**
     * Entries 0 to 5 of data.signData, shown in the 6-column grid.
     */
    public ArrayList<MineSignDataApi.SignData> list1 = new ArrayList<>();
    /**
     * Entries from index 6 onward, shown in the 4-column grid.
     */
    public ArrayList<MineSignDataApi.SignData> list2 = new ArrayList<>();
    public SignAdapter adapter1;
    public SignAdapter adapter2;
    public ImageView ivTip;
    public TextView tvContinuity;
    public TextView tvGold;
    public ImageView iv;
    public TextView btn;
    /**
     * Position in btns of the action the main button currently shows; advanced by move.
     */
    public int indexType = 0;
    /**
     * Request type for the reminder toggle, sent as params.type in switchConf.
     */
    public static final int DAY_CONF = 1;
    /**
     * Request type for turning off automatic popping; on success the dialog closes.
     */
    public static final int CLOSE_CONF = 2;
    public MineSignDataApi.Data data;
    /**
     * Btn.type of the current button, compared with the four *_TYPE constants in onClick.
     */
    public int doType = 0;
    public ArrayList<MineSignDataApi.Btn> btns = new ArrayList<>();

    public static final int LOGIN_TYPE = 1;
    public static final int SET_LOGIN_TIP_TYPE = 2;
    public static final int GET_DOUBLE_TYPE = 3;
    public static final int INVITATION_TYPE = 4;

    /**
     * Last remind time from data.remindTime, set in setAlarm and sent as due_date with DAY_CONF.
     */
    public long dueDate;

    public SignInDialog(@NonNull Context context) {
        super(context, R.style.Mydialog);
        this.context = context;
    }

    /**
     * Formats the current time with TimeUtil.dateToStamp and returns the first entry whose date
     * string equals it, or null when none matches.
     */
    private MineSignDataApi.SignData getTodayBean() {
        for (int i = 0; i < data.signData.size(); i++) {
            if (TimeUtil.dateToStamp(System.currentTimeMillis()).equals(data.signData.get(i).date)) {
                return data.signData.get(i);
            }
        }
        return null;
    }

    /**
     * Sizes the header against a 300-unit design: height = width*215/300 and icon top margin =
     * width*160/300. For example, width 900 gives 645 and 480. The adapters wrap list1 and list2,
     * so later changes to those lists show after notifyDataSetChanged.
     */
    private void initView(int width) {
        btn = findViewById(R.id.btn_sing_in_dialog);
        tvContinuity = findViewById(R.id.tv_continuity_sing_in_dialog);
        tvGold = findViewById(R.id.tv_gold_sing_in_dialog);
        ivTip = findViewById(R.id.iv_tip_sing_in_dialog);
        FrameLayout topLay = findViewById(R.id.top_lay_sing_in_dialog);
        LinearLayout iconLay = findViewById(R.id.icon_lay_sing_in_dialog);
        iv = findViewById(R.id.iv_top_sing_in_dialog);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int hightImage = (int) ((width / 300d) * 215);
        int marTop = (int) ((width / 300d) * 160);
        lp.width = width;
        lp.height = hightImage;
        topLay.setLayoutParams(lp);
        FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp2.gravity = Gravity.CENTER_HORIZONTAL;
        lp2.topMargin = marTop;
        iconLay.setLayoutParams(lp2);
        btn.setOnClickListener(this);
        ivTip.setOnClickListener(this);
        findViewById(R.id.iv_cannel_sing_in_dialog).setOnClickListener(this);
        findViewById(R.id.tv_close_sing_in_dialog).setOnClickListener(this);
        RecyclerView rv1 = findViewById(R.id.rv_sing_in_dialog);
        RecyclerView rv2 = findViewById(R.id.rv_sing_in_dialog2);
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(context, 6);
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(context, 4);
        rv1.setLayoutManager(gridLayoutManager1);
        rv2.setLayoutManager(gridLayoutManager2);
        adapter1 = new SignAdapter(context, list1);
        adapter2 = new SignAdapter(context, list2);
        rv1.setAdapter(adapter1);
        rv2.setAdapter(adapter2);
    }


    /**
     * Shows a progress dialog and adds the calendar events off the UI thread. The result toast and
     * follow-ups are posted back to the UI thread.
     */
    private void setAlarm() {
        PermissionsUtils.requestCalendar((AppCompatActivity) context, new PermissionsUtils.PressionCallBack() {
            @Override
            public void call(boolean isRequestSuccess) {
                if (isRequestSuccess) {
                    DialogHelper.getInstance().show(context, "处理中...");
                    ThreadManager.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            long[] timeData = data.remindTime;
                            if (timeData != null) {
                                if (timeData.length > 0) {
                                    // Records the last remind time before any event is added, so
                                    // switchConf can send it as due_date.
                                    dueDate = timeData[timeData.length - 1];
                                }
                                for (int i = 0; i < timeData.length; i++) {
                                    // Below API 24 no event is added; the failure is posted below.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        // Remind times are in seconds; multiplying by 1000 gives
                                        // milliseconds. Only the result for the final entry is
                                        // reported.
                                        boolean isSuccessRet = AlarmManagerUtils.addCalendarEvent(getContext(), data.remindCopy, "", timeData[i] * 1000, 2);
                                        if (i + 1 == timeData.length) {
                                            HandlerManager.getInstance().postUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // On success the progress dialog stays up until
                                                    // switchConf's callback dismisses it. If the current
                                                    // button is the set-reminder action, the button
                                                    // moves on to the next action.
                                                    if (isSuccessRet) {
                                                        MyApplication.getInstance().showToast("设置日历提醒成功");
                                                        switchConf(DAY_CONF);
                                                        if (doType == SET_LOGIN_TIP_TYPE) {
                                                            move();
                                                        }
                                                    } else {
                                                        DialogHelper.getInstance().dismiss();
                                                        MyApplication.getInstance().showToast("设置失败");
                                                    }
                                                }
                                            });

                                        }
                                    }
                                }
                            }
                            // No remind times, or below API 24: no event was added.
                            if (timeData == null || timeData.length == 0 || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                                HandlerManager.getInstance().postUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        DialogHelper.getInstance().dismiss();
                                        MyApplication.getInstance().showToast("设置失败");
                                    }
                                });
                            }
                        }
                    });

                } else {
                    MyApplication.getInstance().showToast("权限获取失败");
                }
            }
        });

    }

    /**
     * Open icon when data.isRemind is 1, closed icon otherwise; skipped before the views exist.
     */
    private void setDayIcom() {
        if (ivTip != null) {
            if (data.isRemind == 1) {
                ivTip.setImageResource(R.mipmap.ic_sign_open_tip);
            } else {
                ivTip.setImageResource(R.mipmap.ic_sign_close_tip);
            }
        }
    }

    /**
     * Requests the opposite of the current local flag, so isRemind 1 sends "0" and 0 sends "1".
     * The local flag changes only in onSuccess, keeping it in step with what the server accepted.
     * DAY_CONF success refreshes the icon and keeps the dialog open. CLOSE_CONF success shows a
     * toast and closes it. On error the flags are untouched and the server message is shown.
     */
    private void switchConf(int type) {
        BaseApi api = new SwitchSignConfApi();
        SwitchSignConfApi.Params params = new SwitchSignConfApi.Params();
        params.type = type + "";
        if (type == DAY_CONF) {
            if (data.isRemind == 1) {
                params.is_remind = "0";
            } else {
                params.is_remind = "1";
            }
            params.due_date = dueDate + "";
        } else {
            if (data.isAutoSign == 1) {
                params.is_auto_sign = "0";
            } else {
                params.is_auto_sign = "1";
            }
        }
        api.request(context, params, new ApiCallback<SwitchSignConfApi.Results>() {
            @Override
            public void onSuccess(SwitchSignConfApi.Results results) {
                DialogHelper.getInstance().dismiss();
                if (type == DAY_CONF) {
                    if (data.isRemind == 1) {
                        data.isRemind = 0;
                    } else {
                        data.isRemind = 1;
                    }
                    setDayIcom();
                } else {
                    ToastUtils.getInstance().show(context, "设置成功");
                    dismiss();
                    if (data.isAutoSign == 1) {
                        data.isAutoSign = 0;
                    } else {
                        data.isAutoSign = 1;
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                DialogHelper.getInstance().dismiss();
                ToastUtils.getInstance().show(context, msg);
            }
        });

    }

    /**
     * Advances to the next server button; past the end, setBtnType closes the dialog.
     */
    public void move() {
        indexType++;
        setBtnType();
    }

    /**
     * GET_DOUBLE_TYPE gets a start icon and a leading space in its text; other types clear the
     * icon. A set-reminder button is skipped through move when reminders are already on. For
     * example, types [2,3] with isRemind 1 end up showing type 3, and [2] alone closes the dialog.
     */
    private void setBtnType() {
        if (indexType < btns.size()) {
            btn.setText(btns.get(indexType).text);
            doType = btns.get(indexType).type;
            if (doType == GET_DOUBLE_TYPE) {
                btn.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.welfare_popup_play1, 0, 0, 0);
                btn.setText(" " + btns.get(indexType).text);
            } else {
                btn.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            }
            if (doType == SET_LOGIN_TIP_TYPE) {
                if (data.isRemind == 1) {
                    move();
                }
            }

        } else {
            dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        SmLog.info("kkkkkkkkkkkkkkkkkkkkkk");
        // The main button acts on doType. LOGIN_TYPE opens the login page and GET_DOUBLE_TYPE
        // starts the reward video; neither advances the button here.
        if (v.getId() == R.id.btn_sing_in_dialog) {
            if (doType == LOGIN_TYPE) {
                RouteHelper.jumpPage("/qqjlogin/login");
            } else if (doType == SET_LOGIN_TIP_TYPE) {
                setAlarm();
            } else if (doType == GET_DOUBLE_TYPE) {
                SignInHelper.getInstant().gotoSignVideo(context, SignInHelper.SIGN_REWARD_VIDEO, "");
            } else if (doType == INVITATION_TYPE) {
                if (data != null) {
                    RouteHelper.gotoWebPageForApp(context, data.inviteUrl);
                }
            }
        } else if (v.getId() == R.id.iv_tip_sing_in_dialog) {
            // When reminders are on, tapping the icon deletes the calendar events matching
            // remindCopy and then sends DAY_CONF to switch them off. Otherwise setAlarm adds them.
            if (data.isRemind == 1) {
                PermissionsUtils.requestCalendar((AppCompatActivity) context, new PermissionsUtils.PressionCallBack() {
                    @Override
                    public void call(boolean isRequestSuccess) {
                        if (isRequestSuccess) {
                            DialogHelper.getInstance().show(context, "处理中...");
                            ThreadManager.getInstance().execute(new Runnable() {
                                @Override
                                public void run() {
                                    AlarmManagerUtils.deleteCalendarEvent(getContext(), data.remindCopy);
                                    HandlerManager.getInstance().postUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            MyApplication.getInstance().showToast("已关闭日历提醒");
                                            switchConf(DAY_CONF);
                                        }
                                    });
                                }
                            });
                        } else {
                            DialogHelper.getInstance().dismiss();
                            MyApplication.getInstance().showToast("权限获取失败");
                        }
                    }
                });
            } else {
                setAlarm();
            }
        } else if (v.getId() == R.id.tv_close_sing_in_dialog) {
            // Asks for confirmation first; only on confirm is the progress dialog shown and
            // CLOSE_CONF sent. Cancel does nothing.
            ConfirmDialog confirmDialog = new ConfirmDialog(context);
            confirmDialog.show();
            confirmDialog.setTitleAndMessage("", "关闭后将不再自动弹出，是否确定关闭？");
            confirmDialog.setButtonColor(context.getResources().getColor(R.color.c9da5ab));
            confirmDialog.setListener(new ConfirmDialog.Listener() {
                @Override
                public void onConfirm() {
                    DialogHelper.getInstance().show(context, "处理中...");
                    switchConf(CLOSE_CONF);
                }

                @Override
                public void onCancel() {

                }
            });
        } else if (v.getId() == R.id.iv_cannel_sing_in_dialog) {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_in_dialog_layout);
        // Screen width minus 60dp. The same value sizes both the window and the header in
        // initView, so the header scale matches the dialog width.
        int width = (int) UIUtils.getInstance(context).displayMetricsWidth - BaseUiUtils.dpToPx(context, 60);
        initView(width);
        setCanceledOnTouchOutside(true);
        Window win = this.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = width;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.windowAnimations = R.style.MyDialogAnimation;
        win.setAttributes(lp);
    }

    /**
     * A null argument is stored and nothing else changes, so the grids keep their previous
     * entries.
     */
    public void setData(MineSignDataApi.Data data) {
        this.data = data;
        if (data == null) {
            return;
        }
        // Resets the button index and clears all three lists, so calling setData again replaces
        // the content instead of appending.
        indexType = 0;
        list1.clear();
        list2.clear();
        btns.clear();
        btns.addAll(data.btn);
        for (int i = 0; i < data.signData.size(); i++) {
            if (i < 6) {
                list1.add(data.signData.get(i));
            } else {
                list2.add(data.signData.get(i));
            }
        }
        adapter1.notifyDataSetChanged();
        adapter2.notifyDataSetChanged();
        setBtnType();

        // Header text is set only once the views exist. Logged-in users see today's streak
        // (dateNo) and coins, or empty text when no entry matches today. Logged-out users see the
        // first entry's coins and a zero-day streak.
        if (iv != null) {
            if (UserInfoHelper.getInstance().isLogin(context)) {
                iv.setImageResource(R.mipmap.sign_top_bg);
                if (data.signData != null) {
                    if (data.signData.size() > 0) {
                        MineSignDataApi.SignData signData = getTodayBean();
                        if (signData != null) {
                            tvContinuity.setText("已连续签到" + signData.dateNo + "，断签将失大奖喔！");
                            tvGold.setText("+" + signData.showCoin + "金币");
                        } else {
                            tvContinuity.setText("");
                            tvGold.setText("");
                        }
                    }
                }
            } else {
                iv.setImageResource(R.mipmap.no_sign_top_bg);
                if (data.signData != null) {
                    if (data.signData.size() > 0) {
                        tvGold.setText("签到后可得 +" + data.signData.get(0).showCoin + "金币");
                        tvContinuity.setText("已连续签到0天，断签将失大奖喔！");
                    }
                }
            }
        }
        setDayIcom();
    }
}
