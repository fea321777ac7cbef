/*
 * Home screen fragment: a tab strip over a ViewPager of channel pages, plus search, welfare, more
 * and avatar buttons. initData registers with EventBus, sizes the status bar spacer, wires the
 * views in setupViews and, after a 100 ms delay, loads channels and checks the push registration.
 * loadChannels asks the presenter for fresh channels and meanwhile shows any list cached as JSON;
 * onChannelsLoaded builds pages only when none exist yet and refreshes that cache. The fragments
 * and titles lists are shared with the pager adapter, so setChannels must refill them before
 * notifying it.
 */
package com.pelsavo.novel.ui.home;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCallback;
import com.renlemex.base.factory.CreatePresenter;
import com.renlemex.base.image.ImageManager;
import com.renlemex.common.QqjInitInfoHelper;
import com.renlemex.common.RouteHelper;
import com.renlemex.common.UserInfoHelper;
import com.renlemex.common.bean.UserInfoBean;
import com.renlemex.common.utils.AppReadFiled;
import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.home.HomeChannelBean;
import com.pelsavo.novel.customview.book.NetWorkErrorView;
import com.pelsavo.novel.pagereader.utils.ScreenUtils;
import com.pelsavo.novel.pagereader.utils.SharedPreUtils;
import com.pelsavo.novel.precenter.home.HomePrecenter;
import com.pelsavo.novel.ui.classify.HmClassifyActivity;
import com.pelsavo.novel.utils.StateHelper;
import com.pelsavo.novel.utils.other.IntentUtils;
import com.pelsavo.novel.utils.other.UIUtils;
import com.pelsavo.novel.utils.time.SubstepDelayedLoad;
import com.pelsavo.novel.utils.user.AppEventHttpUtils;

import app.share.base.ui.BaseFragment;
import app.novel.module.adapter.home.ChannelPagerAdapter;
import app.novel.module.event.TabEvent;
import module.novel.app.event.HomeRefreshEvent;
import app.novel.module.event.ChannelEvent;
import app.share.base.event.OpenPageEvent;
import app.novel.module.view.home.HomeView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(HomePrecenter.class)
public class HmHomeFragment extends BaseFragment<HomeView, HomePrecenter> implements ViewPager.OnPageChangeListener, HomeView, View.OnClickListener {

    /**
     * Arguments key under which newInstance stores the preference value.
     */
    public static String TAB_TAG = "home_tab_tag";
    @BindView(R.id.home_tl2)
    public SlidingTabLayout mTabLayout;
    @BindView(R.id.home_vp2)
    public ViewPager vp;
    /**
     * Pages handed to the pager adapter; an empty list means no channels have been shown yet,
     * which several handlers check.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public ArrayList<String> titles = new ArrayList<>();
    @BindView(R.id.home_search_iv2)
    public ImageView searchIv;
    @BindView(R.id.iv_welfare_home)
    public ImageView welfareIv;

    public ChannelPagerAdapter pagerAdapter;
    public SubstepDelayedLoad delayedLoader = new SubstepDelayedLoad();
    public int currentPage = 0;

    @BindView(R.id.iv_more)
    public ImageView iv_more;
    @BindView(R.id.view_margin_home2)
    public View marginView;

    public ImageView avatarView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hm_home_layout;
    }

    @Override
    public Class getFragmentClass() {
        return HmHomeFragment.class;
    }

    public final void setupViews() {
        // searchIv is null only when the binding did not set it; then it and the search bar are
        // looked up from rootView.
        if (searchIv == null) {
            if (rootView != null) {
                searchIv = rootView.findViewById(R.id.home_search_iv2);
                RelativeLayout rl = rootView.findViewById(R.id.home_wirte_lay2);

                Drawable background = rl.getBackground();

                // mutate gives this view its own drawable state, so the alpha of 230 out of 255
                // does not carry over to other views using the same background.
                Drawable mutate = background.mutate();
                mutate.setAlpha(230);

                rl.setBackgroundDrawable(mutate);
            }
        }
        if (searchIv != null) {
            searchIv.setOnClickListener(this);
        }
        // The adapter gets the fields' lists, which are still empty here and filled later by
        // setChannels.
        pagerAdapter = new ChannelPagerAdapter(getChildFragmentManager(), fragments, titles);

        vp.setAdapter(pagerAdapter);

        vp.addOnPageChangeListener(this);

        iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    HmClassifyActivity.launch(activity);
                }
            }
        });

        // The avatar view is not bound by ButterKnife and is looked up here, so loadAvatar must
        // run after this line.
        avatarView = (ImageView) findView(R.id.iv_icon_home_rank_speed);

        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new OpenPageEvent("open_mine"));
            }
        });

        loadAvatar();
    }

    public final void registerPush() {

        MobPush.getRegistrationId(new MobPushCallback<String>() {
            @Override
            public void onCallback(String data) {
                // A saved time of 0 means never uploaded, so the first check always passes.
                long savedTime = SharedPreUtils.getInstance().getLong("registerId", 0);
                long now_time = System.currentTimeMillis();
                // 30 days is 30 * 24 * 60 * 60 * 1000 = 2,592,000,000 ms, beyond the int maximum
                // of 2,147,483,647, so the L suffix keeps the product in long arithmetic.
                if (now_time - savedTime > 30L * 24 * 60 * 60 * 1000) {
                    if (!TextUtils.isEmpty(data)) {
                        getPresenter().uploadRegisterId(data);
                    }
                }
            }
        });

    }

    @Override
    public void saveRegisterTime() {
        // Stores the upload time under the same key that registerPush compares against.
        long time = System.currentTimeMillis();
        SharedPreUtils.getInstance().putLong("registerId", time);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainEvent(ChannelEvent event) {
        if (event.getMessage().equals("homechanneltype1")) {
            // Index 2 exists only with more than two pages, so both jumps are skipped until three
            // pages are built.
            if (fragments.size() > 2) {
                vp.setCurrentItem(1);
            }
        } else if (event.getMessage().equals("homechanneltype2")) {
            if (fragments.size() > 2) {
                vp.setCurrentItem(2);
            }
        } else if (event.getMessage().equals("home_load")) {
            // Reloads only when no pages exist, so an already-built pager is never rebuilt by this
            // event.
            if (fragments.size() == 0) {
                loadChannels();
            }
        }
    }

    public final void loadChannels() {
        // The network request is sent first; the cached copy below can fill the pager before its
        // reply.
        getPresenter().getChannels();
        String data = AppReadFiled.getInstance().getString(getContext(), "homechannel");
        if (!TextUtils.isEmpty(data)) {
            try {
                TypeToken<ArrayList<HomeChannelBean>> listType = new TypeToken<ArrayList<HomeChannelBean>>() {
                };

                Gson gson = new Gson();
                ArrayList<HomeChannelBean> mlist = gson.fromJson(data, listType.getType());
                if (mlist != null) {
                    setChannels(mlist);
                }
                // Loading is hidden only after the cache parses without error; a corrupt cache is
                // logged and the spinner stays until the network answer.
                hideLoading();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void complete() {
        super.complete();
        hideLoading();
        //完成的时候通知主页刷新

        EventBus.getDefault().post(new HomeRefreshEvent());
    }

    @Override
    public void onChannelsLoaded(ArrayList<HomeChannelBean> list) {
        hideErrorView();
        hideLoading();
        // If the cache already built pages, the fresh list is not shown now and is only saved for
        // the next load.
        if (fragments.size() == 0) {
            setChannels(list);
        }
        try {
            Gson gson = new Gson();
            // The saved JSON is what loadChannels reads back on its next run.
            AppReadFiled.getInstance().saveString(getContext(), "homechannel", gson.toJson(list));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainEvent(TabEvent event) {
        // Any TabEvent hides the spinner, including the one onPageSelected posts for page 0.
        if (event != null) {
            hideLoading();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.home_search_iv2) {
            // Search also reports analytics event 18 with an empty value.
            IntentUtils.jumpWeb(getContext(), 1);
            //搜索点击
            AppEventHttpUtils.event(18, "");
        } else if (v.getId() == R.id.iv_welfare_home) {
            RouteHelper.jumpPage("/qqjwelfare/activity");
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        // Keeps the tab strip in step when the page is changed by swiping or by setCurrentItem.
        mTabLayout.setCurrentTab(position);

        if (position == 0) {
            TabEvent event = new TabEvent();
            event.setType(2);
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initData so this fragment stops getting events once
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    public static HmHomeFragment newInstance(int preference) {
        Bundle bundle = new Bundle();
        bundle.putInt(TAB_TAG, preference);
        HmHomeFragment fragment = new HmHomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        hideLoading();
        // The error view is shown only while no pages exist; once channels are showing, a failure
        // leaves them on screen.
        if (fragments.size() == 0) {
            attachErrorView(new NetWorkErrorView(getContext()));
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showLoading();
                    // The retry keeps the error view up; onChannelsLoaded hides it when the reply
                    // succeeds.
                    getPresenter().getChannels();
                }
            });
        }
    }

    @Override
    public void initData() {
        EventBus.getDefault().register(this);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The spacer is the status bar height plus 8 dp so the header starts below the status bar.
        lp.height = UIUtils.getBarHeight(getActivity()) + ScreenUtils.dpToPx(8);
        marginView.setLayoutParams(lp);
        showLoading();
        // Cleared before setupViews so the pager adapter starts with no pages.
        fragments.clear();
        setupViews();
        // Channel loading and the push check start 100 ms later rather than inside this call.
        delayedLoader.delayed(100l).run(new Runnable() {
            @Override
            public void run() {
                loadChannels();
                registerPush();
            }
        }).start();
        welfareIv.setOnClickListener(this);
        // The welfare icon is only made visible here; otherwise it keeps the visibility set in the
        // layout.
        if (StateHelper.isOpenWelfare(getContext()))
            welfareIv.setVisibility(View.VISIBLE);
    }

    public final void setChannels(ArrayList<HomeChannelBean> channelBeans) {
        fragments.clear();
        if (null != channelBeans && channelBeans.size() > 0) {
            for (int i = 0; i < channelBeans.size(); i++) {
                HomeChannelBean bean = channelBeans.get(i);
                // Every channel gets a title but only the first three get pages, so five channels
                // give five titles and three pages.
                titles.add(bean.getVal());

                if (i <= 2) {
                    //仅为前3个频道创建页面
                    fragments.add(HmHomeHotFragment.newInstance(i, bean.getVal()));
                }
            }
        }
        // The tab strip is attached to the pager before the adapter is notified of the new pages.
        mTabLayout.setViewPager(vp);
        pagerAdapter.notifyDataSetChanged();
        // Keeps every built page alive off screen, so at most three are ever held.
        vp.setOffscreenPageLimit(fragments.size());

        Integer tab = QqjInitInfoHelper.getInstance().getPreference(getContext());
        // The starting page comes from the saved preference, not from the arguments.
        currentPage = tab;
        vp.setCurrentItem(currentPage);
    }

    public void loadAvatar() {

        UserInfoBean userInfoBean = UserInfoHelper.getInstance().getInfoBean(getContext());
        Integer errorHolder = R.mipmap.qqj_mine_headportrait_default;
        // A null user means not logged in or an expired login, which also gets the default
        // circular image.
        if (userInfoBean != null) {

            String avatar = userInfoBean.getAvatar();
            if (!TextUtils.isEmpty(avatar)) {
                ImageManager.loadCircleImage(getApplicationContext(), avatar, avatarView, 0, 0);
            } else {
                // Without an avatar URL, sex 0 gets the default image cropped to a circle, 1 the
                // male image and any other value the female image, the last two uncropped.
                if (userInfoBean.getSex() == 0) {
                    Glide.with(getActivity()).load(errorHolder)
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into(avatarView);
                } else if (userInfoBean.getSex() == 1) {
                    avatarView.setImageResource(R.mipmap.qqj_mine_headportrait_male);
                } else {
                    avatarView.setImageResource(R.mipmap.qqj_mine_headportrait_female);
                }
            }
        } else {//未登陆或者登录失效
            Glide.with(getActivity()).load(errorHolder)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(avatarView);
        }
    }
}
