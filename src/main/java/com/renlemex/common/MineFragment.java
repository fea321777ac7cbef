package com.renlemex.common;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelsavo.novel.R;
import com.renlemex.base.image.ImageManager;
import com.renlemex.base.mvp.BasePresenter;
import com.renlemex.common.bean.QqjMineDataBean;
import com.renlemex.common.bean.UserInfoBean;

import org.greenrobot.eventbus.EventBus;

import app.share.base.ui.BaseFragment;
import lib.kit.base.event.QqjBaseEvent;

/**
 * The drawer's mine page: the user's header ("登录" for a logged-out user) and one row per
 * bean.itemNames entry; a row tap posts QqjBaseEvent "mine_click_button_list" with its name.
 */
public class MineFragment extends BaseFragment<Object, BasePresenter<Object>> {
    public QqjMineDataBean bean;

    public static MineFragment newInstance(QqjMineDataBean bean) {
        MineFragment fragment = new MineFragment();
        fragment.bean = bean;
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.qqj_mine_fragment_layout;
    }

    @Override
    public void initData() {
        if (bean == null) return;
        LinearLayout list = (LinearLayout) findView(R.id.mine_list);
        for (int i = 0; i < bean.itemNames.length; i++) {
            final String name = bean.itemNames[i];
            TextView row = (TextView) LayoutInflater.from(mContext).inflate(R.layout.welfare_row_layout, list, false);
            row.setText(name);
            row.setTextColor(bean.mainTextColor);
            if (bean.itemResIds != null && i < bean.itemResIds.length && bean.itemResIds[i] != 0) {
                row.setCompoundDrawablesWithIntrinsicBounds(bean.itemResIds[i], 0, 0, 0);
            }
            row.setOnClickListener(v -> EventBus.getDefault().post(new QqjBaseEvent("mine_click_button_list", name)));
            list.addView(row);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        showUser();
    }

    /**
     * A logged-in user's avatar, name and id; otherwise a "登录" button that opens the login page.
     */
    public void showUser() {
        if (bean == null) return;
        TextView name = (TextView) findView(R.id.mine_name);
        TextView uid = (TextView) findView(R.id.mine_uid);
        ImageView avatar = (ImageView) findView(R.id.mine_avatar);
        uid.setTextColor(bean.otherTextColor);
        if (UserInfoHelper.getInstance().isLogin(mContext)) {
            UserInfoBean user = UserInfoHelper.getInstance().getInfoBean(mContext);
            name.setText(user.nickname == null ? user.uid : user.nickname);
            name.setTextColor(bean.mainTextColor);
            name.setBackground(null);
            name.setOnClickListener(null);
            uid.setText("ID：" + user.uid);
            uid.setVisibility(View.VISIBLE);
            ImageManager.loadCircleImage(mContext, user.avatar, avatar, R.mipmap.qqj_mine_headportrait_default, R.mipmap.qqj_mine_headportrait_default);
        } else {
            name.setText(R.string.mine_login);
            name.setTextColor(bean.buttonTextColor);
            name.setBackgroundResource(bean.buttonBgResId);
            name.setOnClickListener(v -> RouteHelper.jumpPage("/qqjlogin/login"));
            uid.setVisibility(View.GONE);
            avatar.setImageResource(R.mipmap.qqj_mine_headportrait_default);
        }
    }
}
