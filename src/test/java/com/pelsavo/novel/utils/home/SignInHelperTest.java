/*
 * Tests the daily sign-in dialog that SignInHelper.init opens, for a logged-out and a logged-in
 * user. setUp clears the static SignInHelper instance and waits until the init info reports auto
 * sign as 1, so each test starts with the dialog allowed to pop up. showDialog then waits until
 * both the dialog and its data are set. Logged-in tests save a UserInfoBean with a uid and token
 * and check both the dialog and the server's user record.
 */
package com.pelsavo.novel.utils.home;

import static com.pelsavo.novel.TestHelper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsavo.novel.R;
import com.pelsavo.novel.api.signin.MineSignDataApi;
import com.pelsavo.novel.app.TestMyApplication;
import com.pelsavo.novel.customview.dialog.SignInDialog;
import com.pelsavo.novel.utils.other.PermissionsUtils;
import com.pelsavo.novel.utils.time.TimeUtil;
import com.renlemex.common.QqjInitInfoHelper;
import com.renlemex.common.UserInfoHelper;
import com.renlemex.common.bean.UserInfoBean;
import com.renlemex.common.utils.DialogHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.share.base.widget.dialog.ConfirmDialog;

@RunWith(RobolectricTestRunner.class)
public class SignInHelperTest {
    public AppCompatActivity activity;

    @Before
    public void setUp() {
        SignInHelper.signInHelper = null;
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        idleUntil(() -> QqjInitInfoHelper.getInstance().getIsAutoSign(activity) == 1);
    }

    public SignInDialog showDialog() {
        SignInHelper.getInstant().init(activity);
        // Waits for data as well as the dialog, since the assertions read the lists and texts
        // filled from it.
        idleUntil(() -> SignInHelper.getInstant().dialog != null && SignInHelper.getInstant().dialog.data != null);
        return SignInHelper.getInstant().dialog;
    }

    public void logIn(String uid, String token) {
        UserInfoBean user = new UserInfoBean();
        user.uid = uid;
        user.token = token;
        UserInfoHelper.getInstance().saveInfoBean(activity, user);
    }

    @Test
    public void loggedOutInitShowsSixDaysOnTopAndTheRestBelow() {
        SignInDialog dialog = showDialog();
        assertTrue(dialog.isShowing());
        // Six days go in the top list and the rest in list2; here one is left over, so the lower
        // grid shows a single +100 day.
        assertEquals(6, dialog.list1.size());
        assertEquals(1, dialog.list2.size());
        // Logged out, nothing is signed, so the streak reads 0 days and the button asks the user
        // to log in.
        assertEquals("签到后可得 +10金币", dialog.tvGold.getText().toString());
        assertEquals("已连续签到0天，断签将失大奖喔！", dialog.tvContinuity.getText().toString());
        assertEquals("登录领取签到奖励", dialog.btn.getText().toString());
        RecyclerView top = dialog.findViewById(R.id.rv_sing_in_dialog);
        assertEquals("+10", ((TextView) top.getChildAt(0).findViewById(R.id.tv_coin_sign_item)).getText().toString());
        RecyclerView below = dialog.findViewById(R.id.rv_sing_in_dialog2);
        assertEquals("+100", ((TextView) below.getChildAt(0).findViewById(R.id.tv_coin_sign_item)).getText().toString());

        // shown once for this user
        SignInHelper.signInHelper = null;
        // Only the static helper was reset, so the record of the earlier showing survives and this
        // init creates no dialog.
        SignInHelper.getInstant().init(activity);
        assertEquals(null, SignInHelper.getInstant().dialog);
    }

    @Test
    public void loggedInInitSignsTodayAndCloseAutoTurnsTheSwitchOff() {
        logIn("sign7", "t7");
        SignInDialog dialog = showDialog();
        // Today's entry is found by matching date against today's date string from TimeUtil, since
        // signData covers several days.
        String today = TimeUtil.dateToStamp(System.currentTimeMillis());
        MineSignDataApi.SignData todayData = null;
        for (MineSignDataApi.SignData day : dialog.data.signData) {
            if (today.equals(day.date)) todayData = day;
        }
        // Status 1 shows init signed today by itself; the gold text comes from that day's showCoin
        // and the streak is now 1.
        assertEquals(1, todayData.status);
        assertEquals("+" + todayData.showCoin + "金币", dialog.tvGold.getText().toString());
        assertEquals("已连续签到1天，断签将失大奖喔！", dialog.tvContinuity.getText().toString());
        assertEquals("开启签到提醒", dialog.btn.getText().toString());

        // Closing while auto sign is on asks for confirmation first; confirming turns the switch
        // off in the dialog data and in the server record for u:sign7.
        dialog.findViewById(R.id.tv_close_sing_in_dialog).performClick();
        ConfirmDialog confirm = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals("关闭后将不再自动弹出，是否确定关闭？", confirm.tvMessage.getText().toString());
        confirm.tvConfirm.performClick();
        assertFalse(confirm.isShowing());
        idleUntil(() -> !dialog.isShowing());
        assertEquals(0, dialog.data.isAutoSign);
        assertEquals(0, TestMyApplication.server().users.get("u:sign7").isAutoSign);
    }

    @Test
    public void aReminderWithNoTimesClosesItsProgressAndSaysItFailed() {
        logIn("sign8", "t8");
        // Granting calendar permission first lets the reminder button run its reminder path
        // without a permission prompt.
        shadowOf(activity.getApplication()).grantPermissions(PermissionsUtils.CALENDAR);
        SignInDialog dialog = showDialog();
        assertEquals("开启签到提醒", dialog.btn.getText().toString());
        // An empty remindTime array leaves nothing to schedule; the DialogHelper progress dialog
        // must still close, and a 设置失败 toast must appear.
        dialog.data.remindTime = new long[0];
        dialog.btn.performClick();
        assertTrue(DialogHelper.getInstance().dialog.isShowing());
        idleUntil(() -> DialogHelper.getInstance().dialog == null);
        assertEquals("设置失败", ShadowToast.getTextOfLatestToast());
    }
}
