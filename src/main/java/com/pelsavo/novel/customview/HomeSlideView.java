package com.pelsavo.novel.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.renlemex.base.thread.HandlerManager;
import com.renlemex.common.RouteHelper;
import com.renlemex.common.bean.QqjMineDataBean;
import com.pelsavo.novel.MainActivity;
import com.pelsavo.novel.R;

/**
 * Side panel whose home_slider_view container hosts the fragment from RouteHelper.getMineFragment.
 */
public class HomeSlideView extends LinearLayout implements View.OnClickListener {

    public Context context;

    public HomeSlideView(Context context) {
        super(context);
        this.context=context;
        init();
    }

    public HomeSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        init();
    }

    private void init() {
        LayoutInflater.from(context).inflate(R.layout.home_slider_view_layout, this);
        // Attach the mine fragment after a short delay
        HandlerManager.getInstance().postUiThread(new Runnable() {
            @Override
            public void run() {
                setView();
            }
        }, 3000L);
    }

    public void setView() {
        if (context!=null){
            // context must be a MainActivity, or the cast throws. commitAllowingStateLoss lets the
            // replace run after state is saved, but it may be lost on restore. Each call replaces
            // the fragment in the container, a restored one too.
            Fragment fragment = RouteHelper.getMineFragment(createMineBean());
            ((MainActivity)context).getSupportFragmentManager().beginTransaction().replace(R.id.home_slider_view,fragment).commitAllowingStateLoss();
        }
    }

    /**
     * Five entries each; both arrays go to the bean together, one entry per menu row.
     */
    public String[] itemNames = {"阅读历史","我的消息","偏好设置","帮助中心","设置"};
    public int[] itemResIds = {0,0,0,0,0};
    private QqjMineDataBean createMineBean(){
        QqjMineDataBean bean = new QqjMineDataBean();
        bean.itemNames = itemNames;
        bean.itemResIds = itemResIds;
        bean.mainTextColor = Color.parseColor("#2B3033");
        bean.otherTextColor = Color.parseColor("#9DA5AB");
        bean.buttonTextColor = Color.parseColor("#FFFFEE");
        bean.buttonBgResId = R.drawable.qqj_hm_mine_left_shape;
        return bean;
    }

    @Override
    public void onClick(View v) {

    }
}
