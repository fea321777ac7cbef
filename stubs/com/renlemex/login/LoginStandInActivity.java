// Stand-in: the login route "/qqjlogin/login" (a sign-in service, not rebuilt here; see README, stubs/).
// One "游客登录" button signs in a guest made on the device: uid and token are local, no server.
package com.renlemex.login;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelsavo.novel.R;
import com.renlemex.common.UserInfoHelper;
import com.renlemex.common.bean.UserInfoBean;

import org.greenrobot.eventbus.EventBus;

import java.util.UUID;

import lib.kit.base.event.QqjBaseEvent;

@Route(path = "/qqjlogin/login")
public class LoginStandInActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button button = new Button(this);
        button.setText(R.string.login_guest);
        button.setOnClickListener(v -> {
            UserInfoBean bean = new UserInfoBean();
            bean.uid = "guest_" + System.currentTimeMillis();
            bean.token = UUID.randomUUID().toString();
            UserInfoHelper.getInstance().saveInfoBean(this, bean);
            EventBus.getDefault().post(new QqjBaseEvent("login_success"));
            finish();
        });
        FrameLayout root = new FrameLayout(this);
        root.addView(button, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
    }
}
