/*
 * Builds the mine page from a QqjMineDataBean through RouteHelper.getMineFragment inside a bare
 * activity. It then checks that one row is created per item name, and that tapping a row posts a
 * QqjBaseEvent with type mine_click_button_list and the row's name. It also checks that the name
 * view reads 登录 and opens LoginStandInActivity.
 */
package com.renlemex.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelsavo.novel.R;
import com.renlemex.common.bean.QqjMineDataBean;
import com.renlemex.login.LoginStandInActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import lib.kit.base.event.QqjBaseEvent;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    public final List<QqjBaseEvent> events = new ArrayList<>();

    @Subscribe
    public void onEvent(QqjBaseEvent event) {
        events.add(event);
    }

    @Test
    public void aRowPostsItsNameAndLoginOpensTheLoginPage() {
        QqjMineDataBean bean = new QqjMineDataBean();
        bean.itemNames = new String[]{"阅读历史", "偏好设置"};
        // Both rows get icon id 0, one entry per name.
        bean.itemResIds = new int[]{0, 0};
        bean.mainTextColor = Color.BLACK;
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, RouteHelper.getMineFragment(bean)).commitNow();
        // Registering after the fragment is attached means events holds only what the click posts,
        // and the finally block unregisters even when an assertion fails, so the subscriber cannot
        // leak into other tests.
        EventBus.getDefault().register(this);
        try {
            ViewGroup rows = host.findViewById(R.id.mine_list);
            assertEquals(2, rows.getChildCount());
            rows.getChildAt(1).performClick();
            assertEquals("mine_click_button_list", events.get(0).eventType);
            assertEquals("偏好设置", events.get(0).value);

            TextView name = host.findViewById(R.id.mine_name);
            assertEquals("登录", name.getText().toString());
            name.performClick();
            // The next started activity is read from the application's shadow, not the host's.
            assertEquals(LoginStandInActivity.class.getName(),
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
