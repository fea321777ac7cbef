/*
 * Runs the app's main screen: a ViewPager of three fragment pages (home, category, shelf) driven
 * by a bottom tab view, plus a start-edge drawer. onCreate handles the launch intent and hands the
 * last-read book to the listen manager. initViews registers for EventBus, picks the start tab and
 * queues a staged load: it first builds the pages and adapter, then runs the startup data work.
 * Tab taps and swipes both end in selectTab, which keeps currentTab, the float helper, analytics
 * events and recommendation dialogs in step. EventBus subscribers let other screens switch pages,
 * toggle red dots, open screens or start downloads here.
 */
package com.pelsavo.novel;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.renlemex.ad.bean.TheData;
import com.renlemex.base.thread.HandlerManager;
import com.renlemex.base.util.ToastUtils;
import com.renlemex.common.QqjApiHelper;
import com.renlemex.common.QqjInitInfoHelper;
import com.renlemex.common.RouteHelper;
import com.renlemex.common.UserInfoHelper;
import com.renlemex.common.app.BaseAppActivity;
import com.renlemex.common.utils.AppReadFiled;
import com.pelsavo.novel.bean.book.BookConfig;
import com.pelsavo.novel.bean.book.CollBookBean;
import com.pelsavo.novel.bean.book.RedevPostConfig;
import com.pelsavo.novel.bean.user.GiveCouponBean;
import com.pelsavo.novel.customview.HomeSlideView;
import com.pelsavo.novel.customview.MainTabView;
import com.pelsavo.novel.customview.dialog.MessageDialog;
import com.pelsavo.novel.customview.dialog.redbg.RedEnvelopesShowDialog;
import com.pelsavo.novel.pagereader.db.BookRepository;
import com.pelsavo.novel.pagereader.utils.TxtBookUtils;
import com.pelsavo.novel.ui.home.HmHomeFragment;
import com.pelsavo.novel.ui.shelf.activity.BookHistoryActivity;
import com.pelsavo.novel.ui.shelf.fragment.ShelfFragment;
import com.pelsavo.novel.ui.user.activity.PreferenceActivity;
import com.pelsavo.novel.utils.adver.interfaces.PushMsgCallBack;
import com.pelsavo.novel.utils.book.BookShelfSaveUtils;
import com.pelsavo.novel.utils.book.ShowLastTimeReadUtils;
import com.pelsavo.novel.utils.home.HomeFloatHelper;
import com.pelsavo.novel.utils.home.SignInHelper;
import com.pelsavo.novel.utils.listen.PlayAppHelper;
import com.pelsavo.novel.utils.other.IntentUtils;
import com.pelsavo.novel.utils.time.BookTimeSaveUtils;
import com.pelsavo.novel.utils.time.SubstepDelayedLoad;
import com.pelsavo.novel.utils.user.AppEventHttpUtils;
import com.pelsavo.novel.utils.user.RecommendDialogSaveUtils;
import com.pelsavo.novel.utils.user.SystemHttpUtils;
import com.tencent.bugly.Bugly;

import lib.kit.base.event.QqjBaseEvent;
import app.support.ListenBookManager;
import lib.kit.base.util.ApiHelper;
import lib.novel.app.adapter.home.HomePagerAdapter;
import lib.novel.app.callback.DownloadCallback;
import lib.novel.app.event.HomeLoadEvent;
import lib.novel.app.event.RecommendBookEvent;
import lib.novel.app.event.ShelfActionEvent;
import lib.novel.app.event.book.ImportBookEvent;
import lib.novel.app.event.tab.PositagEvent;
import lib.novel.app.event.tab.TabSwitchEvent;
import lib.novel.app.ui.category.CategoryFragment;
import helper.ad.AdLoader;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with ARouter under this path, so other code can open the screen by route as well as
 * through invoke.
 */
@Route(path = "/home/page")
public class MainActivity extends BaseAppActivity implements PushMsgCallBack {
    @BindView(R.id.main_tablay)
    MainTabView tabLayout;

    @BindView(R.id.main_vp)
    ViewPager vp;

    private HomePagerAdapter pagerAdapter;

    @BindView(R.id.last_view_lay_content)
    FrameLayout lastLay;
    private HomeFloatHelper floatHelper;
    /**
     * Passed to dealPushResponse: it is 0 for the launch intent in onCreate, then set to 1, so
     * intents from onNewIntent are handled with state 1.
     */
    private int pushState = 0;//push启动标记
    /**
     * Time of the last recorded back press; 0 until the first one, so the first press always falls
     * outside the 2000 ms exit window.
     */
    private long lastBackPressTime;//最近一次按返回键时间

    /**
     * Measured height of the header layout, set in initViews; it is public and static, so it can
     * be read without an instance, and it stays 0 until initViews runs.
     */
    public static int headerHeight;

    /**
     * Current pager index. buildFragments and setupViewPager read it as the start page,
     * callOpenTag can set it from outside, and onResume reselects it.
     */
    public int currentTab = 0;//当前展示页面

    /**
     * Set by the login_success event and cleared by the next onResume, which may then show the
     * new-user notice once.
     */
    private boolean loginSuccess = false;//本次页面是否登陆成功

    @BindView(R.id.home_drawer_layout)
    DrawerLayout drawerLayout;//左滑抽屉控件

    @BindView(R.id.home_left_view)
    HomeSlideView slideView;//左滑跳转抽屉页面控件

    /**
     * Kept by the drawer listener; onResume restarts and pauses the listen player only while this
     * is false.
     */
    private boolean drawerOpen = false;//抽屉是否展开

    /**
     * Makes recommendBookEvent act on its first event only.
     */
    private boolean recommendShown = false;

    /**
     * Pager pages. They stay empty until the first delayed step runs buildFragments, so the tab
     * listener and mainEvent compare indexes against its size.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Chain of delayed steps built in startDelayedInit; onDestroy clears whatever is still
     * pending.
     */
    private SubstepDelayedLoad delayedLoad = new SubstepDelayedLoad();

    /**
     * Starts this activity from any context, with no extras.
     */
    public static void invoke(Context context){
        Intent intent = new Intent(context,MainActivity.class);
        context.startActivity(intent);
    }

    /**
     * Rebuilds the pages in pager order: home 0, category 1, shelf 2. Home and shelf receive
     * currentTab, so the start tab must be chosen before this runs. The shelf start tab is set to
     * 4 through a static setter.
     */
    private void buildFragments() {
        fragments.clear();
        fragments.add(HmHomeFragment.newInstance(currentTab));
        fragments.add(new CategoryFragment());
        ShelfFragment shelfFragment = ShelfFragment.newInstance(currentTab);
        ShelfFragment.setStartTab(4);
        fragments.add(shelfFragment);
    }

    /**
     * Shows the loading view, then queues two steps on delayedLoad: one with a 50 ms delay that
     * builds the pages and pager, and one with a 200 ms delay that runs loadStartupData.
     */
    private void startDelayedInit() {
        showLoadingView();
        delayedLoad.delayed(50).run(new Runnable() {
            @Override
            public void run() {
                buildFragments();
                hideLoadingView();
                setupViewPager();
                // With three pages the limit is 3, so all pages stay alive and are not recreated
                // when the user moves between tabs.
                vp.setOffscreenPageLimit(fragments.size());
            }
        }).delayed(200).run(new Runnable() {
            @Override
            public void run() {
                loadStartupData();
            }
        }).start();
    }

    /**
     * Creates the adapter and wires the views both ways: a tab tap moves the pager, and the
     * pager's onPageSelected calls selectTab. A tap therefore runs the per-tab work through the
     * pager callback, not directly.
     */
    private void setupViewPager() {
        pagerAdapter = new HomePagerAdapter<>(getSupportFragmentManager(), fragments);
        vp.setAdapter(pagerAdapter);

        // The size check covers taps made before the delayed step has built the pages.
        tabLayout.setMainSelectLinster(new MainTabView.MainSelectLinster() {
            @Override
            public void select(int tab) {
                if (fragments.size() == 0) return;
                vp.setCurrentItem(tab);
            }
        });

        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Tab 0 is the pager's default, so it needs no call; a value at or past the page count
        // (such as 3 with three pages) is ignored. floatHelper is already created, because
        // initViews builds it before it starts this staged load.
        if (currentTab > 0 && currentTab < fragments.size()) {
            vp.setCurrentItem(currentTab);
            floatHelper.loadType(currentTab);
        }
    }

    /**
     * Second delayed step. It tags crash reports with the user id when there is one, then starts
     * the recommendation, sign-in and last-read prompts, and applies the launch intent's link
     * data.
     */
    private void loadStartupData() {
        if (!TextUtils.isEmpty(UserInfoHelper.getInstance().getUid(this))){
            Bugly.setUserId(this,UserInfoHelper.getInstance().getUid(this));
        }
        RecommendDialogSaveUtils.getInstance().postData(this);
        SignInHelper.getInstant().init(this);
        ShowLastTimeReadUtils.getInstance().sowLastTimeRead(this, lastLay);
        // Resets these stored values on every start: listener_time to -1 and read_ad_click to 0.
        AppReadFiled.getInstance().saveLong(this, "listener_time", -1L);

        IntentUtils.doLinkData(this, getIntent());
        AppReadFiled.getInstance().saveInt(this, "read_ad_click", 0);
        BookTimeSaveUtils.getInstance().checkDay();
        // Only a stored value of exactly -0.1 is replaced with 1.0; any other value is kept.
        if (AppReadFiled.getInstance().getFloat(this, "speaking_num") == -0.1F) {
            AppReadFiled.getInstance().savFloat(this, "speaking_num", 1.0F);
        }
        // When a book id is stored under read_out_abnormal_book_id, that book is reopened with a
        // config of type 29.
        if (!TextUtils.isEmpty(AppReadFiled.getInstance().getString(this, "read_out_abnormal_book_id"))) {
            BookConfig config = new BookConfig.Builder().setBookId(AppReadFiled.getInstance().getString(this, "read_out_abnormal_book_id")).setType(29).build();
            IntentUtils.gotoBook(this, config);
        }
    }

    /**
     * Reads the id saved under lasttimeread and, if the local repository still has that book,
     * passes its id to the listen manager and its cover to setBookName. An empty id or a missing
     * record leaves the manager untouched.
     */
    private void restoreLastReadBook() {
        String lastBookId = AppReadFiled.getInstance().getString(getApplicationContext(), "lasttimeread");
        if (TextUtils.isEmpty(lastBookId)) return;
        CollBookBean bean = BookRepository.getInstance().getCollBook(lastBookId);
        if (bean != null) {
            ListenBookManager.getInstance().setBookId(lastBookId);
            ListenBookManager.getInstance().setBookName(bean.getCover());
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // After super, it resets play_listen_book to false and handles any push in the launch
        // intent with pushState 0. It then switches pushState to 1, so later intents are marked as
        // not being the launch.
        super.onCreate(savedInstanceState);
        setupWindow();
        AppReadFiled.getInstance().savBoolean(this.getApplicationContext(), "play_listen_book", false);
        IntentUtils.dealPushResponse(this, getIntent(), pushState, this);
        pushState = 1;
        restoreLastReadBook();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Unregistered in onDestroy, so each registration is paired with one removal.
        EventBus.getDefault().register(this);
        RelativeLayout content = findViewById(R.id.mymesura_h_lay);
        // Both measure specs are 0, which is UNSPECIFIED, so the header reports the height it
        // wants even before a layout pass.
        content.measure(0,0);
        headerHeight = content.getMeasuredHeight();
        // The first ad request waits 2000 ms on the UI thread; selectTab requests ads again on
        // each tab change.
        HandlerManager.getInstance().postUiThread(new Runnable() {
            @Override
            public void run() {
                AdLoader.loadAd(MainActivity.this);
            }
        }, 2000);
        /*---------------左滑抽屉控制---------------*/
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        drawerLayout.setFocusableInTouchMode(false);
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Opening the drawer releases the listen player. Closing it restarts the player
                // and pauses it, the same pair onResume runs while the drawer is closed.
                ListenBookManager.getInstance().releasePlayer();
                drawerOpen = true;
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                ListenBookManager.getInstance().startListenBook(MainActivity.this);
                ListenBookManager.getInstance().pausePlayer();
                drawerOpen = false;
            }
        });
        /*---------------end---------------*/
        floatHelper = new HomeFloatHelper(this);
        Log.d("aidu====", ApiHelper.getDebugInfo(this));
        // The final else belongs to the outer if. When the home setting is 1 and no tab was set,
        // the start tab becomes 3 if the welfare switch is 1, otherwise 2. In every other case an
        // event with code 2 is sent and the tab is left as it is.
        if (QqjInitInfoHelper.getInstance().getHome(this) == 1 && currentTab == 0)
            if (QqjInitInfoHelper.getInstance().getWelfareSw(this) == 1) {
                currentTab = 3;
            } else
                currentTab = 2;
        else
            AppEventHttpUtils.event(2 , "");

        // Runs last, because setupViewPager reads both floatHelper and the currentTab chosen
        // above.
        startDelayedInit();

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    public void onDestroy() {
        // Pending delayed steps are dropped, so page setup or startup data work does not run after
        // destroy.
        super.onDestroy();
        if (delayedLoad != null) {
            delayedLoad.clearAllRunable();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * PushMsgCallBack hook that only stores the index. It takes effect where currentTab is read
     * later, such as setupViewPager's start page or onResume's tab selection.
     */
    @Override
    public void callOpenTag(int index) {
        this.currentTab = index;
    }

    /**
     * 选择tab
     */
    private void selectTab(int position) {
        floatHelper.loadType(position);
        currentTab = position;
        // Page 0 first posts the two home-load events. The chain below then makes each page check
        // its own recommendation dialog and send its own analytics event.
        if (position==0){
            EventBus.getDefault().post(new HomeLoadEvent("home_load",""));
            EventBus.getDefault().post(new TabSwitchEvent(3, "", 1));
        }
        if (position == 0) {
            AppEventHttpUtils.event(2,"");
            RecommendDialogSaveUtils.getInstance().isShowInIndex(this,null);
        } else if (position == 1) {
            RecommendDialogSaveUtils.getInstance().isShowInCate(this,null);
            AppEventHttpUtils.event(17 , ""+QqjInitInfoHelper.getInstance().getPreference(this));
        } else if (position == 2) {
            RecommendDialogSaveUtils.getInstance().isShowInBookrack(this,null);
            AppEventHttpUtils.eventShelf(1 , "");
        }  else if (position == 3){
            AppEventHttpUtils.event(16 , "");
        }
        if (position == 3) {
            RecommendDialogSaveUtils.getInstance().isShowInMine(this, null);
            EventBus.getDefault().post(new QqjBaseEvent("mine_refresh_ad"));
        }
        // The tab is highlighted after the bookkeeping, which keeps the tab view in step after a
        // swipe. A fresh ad load follows.
        tabLayout.select(position);
        AdLoader.loadAd(this);
    }

    @Override
    public Class getActivityClass() {
        return MainActivity.class;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQqjBaseEvent(QqjBaseEvent baseEvent) {
        // Dispatches on eventType; value or params carry the payload, and unknown types are
        // ignored.
        if (baseEvent == null) return;
        if ("welfare_sign_type".equals(baseEvent.eventType)) {
            if ("1".equals(baseEvent.value)) { //有红点
                setRedDotVisible(View.VISIBLE);
            } else {
                setRedDotVisible(View.GONE);
            }
        } else if ("load_txt".equals(baseEvent.eventType)) {
            ToastUtils.getInstance().show(this, "文件开始下载，可在通知栏查看进度");
            // Downloads the file named in params url and name. The progress dialog is hidden on
            // every callback, but the txt import runs only when success is 1.
            String name = baseEvent.params.get("name");
            SystemHttpUtils.downBookFile(baseEvent.params.get("url"), name, new DownloadCallback() {
                @Override
                public void onResult(int success, float progress, String path) {
                    hideProgressDialog();
                    if (success == 1) {
                        TxtBookUtils.getInstance().importBook(MainActivity.this, path);
                    }
                }
            });
        } else if ("login_success".equals(baseEvent.eventType)) {
            loginSuccess = true;
            SignInHelper.getInstant().isShowSignDialog(this);
        }else if ("welfare_change_tab".equals(baseEvent.eventType)){
            // value must be a decimal page index; Integer.parseInt throws NumberFormatException on
            // anything else.
            vp.setCurrentItem(Integer.parseInt(baseEvent.value));
        } else if ("mine_is_show_welfare_red".equals(baseEvent.eventType)) {
            if ("true".equals(baseEvent.value)) {
                setRedDotVisible(View.VISIBLE);
            } else
                setRedDotVisible(View.GONE);
        } else if ("mine_is_show_mine_red".equals(baseEvent.eventType)) {
            if ("true".equals(baseEvent.value)) {
                tabLayout.showRed();
            } else
                tabLayout.hideRed();
        } else if ("mine_click_top_list".equals(baseEvent.eventType)) {
            if ("应用中心".equals(baseEvent.value)) {
                RouteHelper.jumpWeb(this, 10);
                AppEventHttpUtils.eventClickBtn(2);
            } else if ("我的福利".equals(baseEvent.value)) {
                // Logged-in users open the welfare page; others are routed to the login page
                // instead.
                if (UserInfoHelper.getInstance().isLogin(this)) {
                    IntentUtils.jumpWelfare(this);
                } else
                    RouteHelper.jumpPage("/qqjlogin/login");
            } else if ("阅读历史".equals(baseEvent.value)) {
                startActivity(new Intent(this, BookHistoryActivity.class));
            }
        } else if ("mine_click_button_list".equals(baseEvent.eventType)) {
            if ("我的消息".equals(baseEvent.value)) {
                RouteHelper.jumpWeb(this, 6);
            } else if ("偏好设置".equals(baseEvent.value)) {
                startActivity(new Intent(this, PreferenceActivity.class));
            } else if ("帮助中心".equals(baseEvent.value)) {  //客服中心
                RouteHelper.jumpWebCustomerService(this);
            } else if ("阅读历史".equals(baseEvent.value)) {
                startActivity(new Intent(this, BookHistoryActivity.class));
            }
        } else if ("mine_give_coupon_dialog".equals(baseEvent.eventType)) {
            // value is JSON for a GiveCouponBean; the dialog is shown with a fixed post config.
            GiveCouponBean bean = new Gson().fromJson(baseEvent.value, GiveCouponBean.class);
            RedevPostConfig config = new RedevPostConfig(
                    "1",
                    "0",
                    "1",
                    ""
            );
            RedEnvelopesShowDialog dialog = new RedEnvelopesShowDialog(MainActivity.this, bean, 1, config);
            dialog.show();
        } else if ("open_mine".equals(baseEvent.eventType)) {
            // Opens the drawer and asks listeners to refresh the mine ads.
            drawerLayout.openDrawer(Gravity.START);
            EventBus.getDefault().post(new QqjBaseEvent("mine_refresh_ad"));
        }
    }

    /**
     * Takes a View visibility constant; it does nothing before the tab view is bound.
     */
    public void setRedDotVisible(int visible) {
        if (tabLayout != null) {
            tabLayout.setRedviewVisiable(visible);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainEvent(ShelfActionEvent event) {
        if (event == null)
            return;
        // Indexes below the page count switch pages, and the pager callback then runs selectTab.
        // Indexes 9 and 10 are commands, not pages: 9 reloads the float helper for the current tab
        // and 10 reposts the recommendation data.
        if (event.getTabIndex() < fragments.size()) {
            currentTab = event.getTabIndex();
            vp.setCurrentItem(event.getTabIndex());
        }
        if (event.getTabIndex() == 9) {
            if (floatHelper != null)
                floatHelper.loadType(currentTab);
        } else if (event.getTabIndex() == 10) {
            RecommendDialogSaveUtils.getInstance().postData(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void importBookEvent(ImportBookEvent event) {
        if (event == null) return;
        IntentUtils.importBook(this, event.getPath());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void positagEvent(PositagEvent event) {
        if (event == null)
            return;
        tabLayout.setPositionTag(event.getTag());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recommendBookEvent(RecommendBookEvent event) {
        // Only the first event counts, even if it carries no book. When no last-read id is stored,
        // the recommended book's id and cover go to the listen manager.
        if (!recommendShown) {
            String lastBookId = AppReadFiled.getInstance().getString(getApplicationContext(), "lasttimeread");
            if (TextUtils.isEmpty(lastBookId) && event != null && event.book != null) {
                ListenBookManager.getInstance().setBookId(String.valueOf(event.book.getId()));
                ListenBookManager.getInstance().setBookName(event.book.getCover());
            }
            recommendShown = true;
        }
    }

    /**
     * 处理广告点击回调
     *
     * @param theData
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void qqjAdSdkCallbackEvent(TheData theData) {
        // Only novel_callback_ad_click events with non-empty data start an intent. Any exception
        // from that call is caught and printed, so the subscriber does not throw.
        try {
            if (theData != null) {
                if ((!TextUtils.isEmpty(theData.data) && ("novel_callback_ad_click".equals(theData.event)))) {
                    IntentUtils.startAdIntent(this, theData.data);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent; the push is then handled with
        // pushState 1.
        setIntent(intent);
        IntentUtils.dealPushResponse(this, intent, pushState, this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed. After more than 2000 ms since the recorded press, the exit
        // recommendation dialog may show; only when it does not show is a toast shown and the time
        // recorded. A press within 2000 ms of that time ends the process: presses at 0 and 1500 ms
        // exit, while 0 and 2500 ms start a new window.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                if (!RecommendDialogSaveUtils.getInstance().isShowOutApp(this,
                        new DialogInterface.OnDismissListener() {

                            @Override
                            public void onDismiss(DialogInterface dialog) {
                            }
                        })) {
                    Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    lastBackPressTime = System.currentTimeMillis();
                }
            } else {
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A guest token is requested only when the user is logged out and no token is stored.
        if (!UserInfoHelper.getInstance().isLogin(this)) {
            if (TextUtils.isEmpty(UserInfoHelper.getInstance().getGToken(this))) {
                QqjApiHelper.getInstance().getGuestToken(this, null);
            }
        }
        if (tabLayout != null) {
            if (currentTab >= 0) {
                tabLayout.select(currentTab);
            }
        }
        // The float helper is refreshed only while the play service exists and is playing.
        if (PlayAppHelper.get().getPlayService() != null && PlayAppHelper.get().getPlayService().isPlaying() && floatHelper != null) {
            floatHelper.loadType(currentTab);
        }
        if (currentTab == 4) {
            EventBus.getDefault().post(new QqjBaseEvent("mine_refresh_ad"));
        }
        // The login flag is consumed here, so the check runs once per login. When isShowHbtishi is
        // true, finishxinrenhbtag is reset to 0 and a notice dialog is shown.
        if (loginSuccess) {
            loginSuccess = false;
            if (BookShelfSaveUtils.isShowHbtishi()) {
                AppReadFiled.getInstance().saveInt(this, "finishxinrenhbtag", 0);
                MessageDialog dialog = new MessageDialog(this);
                dialog.show();
                dialog.setTitleTxt("温馨提示");

                dialog.setMsgTxt("抱歉，非新人无法领取新人红包，\n但阅读也有随机红包哦！");
            }
        }
        if (!drawerOpen) {
            ListenBookManager.getInstance().startListenBook(this);
            ListenBookManager.getInstance().pausePlayer();
        }
    }

}
