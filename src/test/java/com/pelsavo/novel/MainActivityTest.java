/*
 * Drives the whole MainActivity under Robolectric against the server from
 * TestMyApplication.server(). The tests cover the bottom tabs, the home channel tabs and their
 * cache, and a channel page's sections with refresh and load more. They also cover float images,
 * recreation, sign-in with login, the start-page preference, shelf progress and the drawer.
 * Activities are launched through launch so that tearDown can destroy each one, and start waits
 * for the three main pages first. Loads finish asynchronously, so the tests poll with idleUntil
 * and read private state through field.
 */
package com.pelsavo.novel;

import static com.pelsavo.novel.TestHelper.idleUntil;
import static com.pelsavo.novel.precenter.HomeHmHotPrecenterTest.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsavo.novel.app.TestMyApplication;
import com.pelsavo.novel.bean.book.BookItemBean;
import com.pelsavo.novel.bean.book.CollBookBean;
import com.pelsavo.novel.pagereader.db.BookRepository;
import com.pelsavo.novel.bean.home.HomeClassTypeBean;
import com.pelsavo.novel.customview.HomeHmBookListView;
import com.pelsavo.novel.customview.HomeHmRankListView;
import com.pelsavo.novel.customview.floatbutton.home.HomeFloatDialog;
import com.pelsavo.novel.customview.dialog.SignInDialog;
import com.pelsavo.novel.ui.home.HmHomeFragment;
import com.pelsavo.novel.ui.home.HmHomeHotFragment;
import com.pelsavo.novel.ui.home.HomeHmBookListFragment;
import com.pelsavo.novel.ui.home.HomeHmRankListFragment;
import com.pelsavo.novel.ui.shelf.fragment.ShelfFragment;
import com.pelsavo.novel.ui.shelf.fragment.ShelfFragmentTest;
import com.pelsavo.novel.ui.user.activity.PreferenceActivity;
import com.pelsavo.novel.utils.home.HomeFloatHelper;
import com.pelsavo.novel.utils.home.SignInHelper;
import com.pelsavo.novel.utils.user.RecommendDialogSaveUtils;
import com.renlemex.common.utils.AppReadFiled;
import com.renlemex.common.UserInfoHelper;
import com.renlemex.login.LoginStandInActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.api.ApiPaths;
import lib.novel.core.event.RankRefreshEvent;


@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        // Drops the shared RecommendDialogSaveUtils instance left by an earlier test.
        RecommendDialogSaveUtils.instance = null;
    }

    @After
    public void tearDown() {
        // Destroys every tracked activity before the next test starts.
        finishAll();
        TestMyApplication.server();
    }

    /**
     * The MainActivities a test started: destroyed after it, so none of them takes a later test's
     * events or network answers (the home caches are shared).
     */
    public static final List<ActivityController<MainActivity>> started = new ArrayList<>();

    public static MainActivity launch() {
        // setup() drives the activity through create, start and resume, so it is visible when
        // returned.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        started.add(controller);
        return controller.get();
    }

    public static void finishAll() {
        // Each controller goes through pause, stop and destroy in lifecycle order. The list is
        // then emptied so no controller is finished twice.
        for (ActivityController<MainActivity> controller : started) controller.pause().stop().destroy();
        started.clear();
    }

    public static MainActivity start() {
        MainActivity main = launch();
        // Waits until the main pager's adapter has its three pages, so tests can switch to index
        // 0, 1 or 2.
        idleUntil(() -> main.vp.getAdapter() != null && main.vp.getAdapter().getCount() == 3);
        return main;
    }

    public static HmHomeFragment home(MainActivity main) {
        // Takes the first fragment in the activity's manager as the home page and waits until it
        // has built its channel pages.
        Fragment home = main.getSupportFragmentManager().getFragments().get(0);
        idleUntil(() -> ((HmHomeFragment) home).fragments.size() > 0);
        return (HmHomeFragment) home;
    }

    @Test
    public void startsOnTheHomeTabWithItsFloatTabsSwitchPagesAndBackIsConsumed() throws Exception {
        MainActivity main = start();
        assertEquals(0, main.vp.getCurrentItem());
        assertEquals(0, main.tabLayout.index);
        // the bar shows 书城 selected from the start
        assertEquals(R.drawable.tab_home_selected, shadowOf(main.tabLayout.iv1.getDrawable()).getCreatedFromResId());
        assertEquals(main.getResources().getColor(R.color.fe7033), main.tabLayout.tv1.getCurrentTextColor());
        assertEquals(R.drawable.tab_bookshelf_default, shadowOf(main.tabLayout.iv4.getDrawable()).getCreatedFromResId());
        assertEquals(main.getResources().getColor(R.color.c989fa6), main.tabLayout.tv4.getCurrentTextColor());
        // floatHelper is private, so it is read through field.
        HomeFloatHelper floats = field(main, "floatHelper");
        idleUntil(() -> floats.isShow);
        // The manifest must declare singleTask launch mode for this activity.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, main.getPackageManager().getActivityInfo(main.getComponentName(), 0).launchMode);

        // Changing the page must also move the bar's index and the activity's currentTab.
        main.vp.setCurrentItem(2);
        idleUntil(() -> main.tabLayout.index == 2);
        assertEquals(2, main.currentTab);
        // lay2 is the bar's second item and leads to page 1; lay1 leads to page 0.
        main.tabLayout.lay2.performClick();
        idleUntil(() -> main.vp.getCurrentItem() == 1);
        main.tabLayout.lay1.performClick();
        idleUntil(() -> main.vp.getCurrentItem() == 0);

        // the stand-in's out_app popup takes the first back press; the next one warns
        idleUntil(() -> RecommendDialogSaveUtils.getInstance().popups.containsKey("out_app"));
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // onKeyDown returns true, so back does not leave the activity.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertNull(ShadowToast.getLatestToast());
        ShadowDialog.getLatestDialog().dismiss();
        // With the popup dismissed, the second press shows the exit toast, and the activity still
        // does not finish.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertTrue(!main.isFinishing());
    }

    @Test
    public void homeTabsComeFromTheChannelsAndFromTheirCacheWhenTheServerIsDown() {
        HmHomeFragment home = home(start());
        // Three channels give three pages and three tabs. Tab 1 is titled 男生, and the full channel
        // list is saved under "homechannel".
        idleUntil(() -> home.fragments.size() == 3 && home.mTabLayout.getTabCount() == 3);
        assertEquals("男生", home.mTabLayout.getTitleView(1).getText().toString());
        assertTrue(AppReadFiled.getInstance().getString(RuntimeEnvironment.getApplication(), "homechannel").contains("女生"));

        // Points the API at an address the test treats as down, so the next launch must build its
        // tabs from the saved "homechannel" list.
        ApiPaths.apiBaseUrl = "http://127.0.0.1:9/";
        HmHomeFragment cached = home(start());
        assertEquals(3, cached.fragments.size());
        assertEquals("精选", cached.titles.get(0));
        // Either no error view was made, or the one made is detached, when the cache supplies the
        // tabs.
        assertTrue(cached.errorView == null || cached.errorView.getParent() == null);
    }

    @Test
    public void aChannelPageFillsItsSectionsAndLoadMoreAppendsTheNextPage() {
        MainActivity main = start();
        HmHomeFragment home = home(main);
        // Page 0 is the first channel page, a HmHomeHotFragment.
        HmHomeHotFragment hot = (HmHomeHotFragment) home.fragments.get(0);
        ArrayList<BookItemBean> selected = field(hot, "selectedBooks");
        ArrayList<BookItemBean> guesses = field(hot, "guessBooks");
        ArrayList<ArrayList<HomeClassTypeBean>> classTypes = field(hot, "classTypeLists");
        // The first page of selected books holds 10; the guesses and class types only need to be
        // non-empty.
        idleUntil(() -> selected.size() == 10 && !guesses.isEmpty() && !classTypes.isEmpty());

        idleUntil(() -> hasFragment(hot, HomeHmRankListFragment.class));
        HomeHmRankListFragment board = (HomeHmRankListFragment) first(hot, HomeHmRankListFragment.class);
        // A rank board counts as loaded at 8 books.
        idleUntil(() -> board.books.size() == 8);
        // each board's title names the list it loads: 完本榜 is the finished books by reads
        View parent = board.getView();
        while (!(parent instanceof HomeHmRankListView)) parent = (View) parent.getParent();
        // The view reached by walking up from the board is the HomeHmRankListView that holds every
        // board.
        HomeHmRankListView boards = (HomeHmRankListView) parent;
        // Boards match their titles by index, so the 完本榜 board sits at that title's position.
        HomeHmRankListFragment finished = (HomeHmRankListFragment) boards.fragments.get(boards.titles.indexOf("完本榜"));
        idleUntil(() -> finished.books.size() == 8);
        assertEquals("春深似海", finished.books.get(0).getName());
        // setting the boards again replaces their pages
        boards.setData();
        // New board fragments must be added and the old ones removed; the old board no longer
        // being added shows this.
        idleUntil(() -> boards.fragments.get(0).isAdded() && !board.isAdded());
        assertEquals(3, boards.fragments.size());
        // the class-type lists are further down the page
        RecyclerView list = hot.getView().findViewById(R.id.home_hot_recycler);
        // Scrolling to position 5 brings the class-type section into view, so its fragments get
        // created.
        list.scrollToPosition(5);
        idleUntil(() -> hasFragment(hot, HomeHmBookListFragment.class));
        HomeHmBookListFragment classList = (HomeHmBookListFragment) first(hot, HomeHmBookListFragment.class);
        // A class list must show one head book and at least one row book.
        idleUntil(() -> classList.headBooks.size() == 1 && !classList.bookItems.isEmpty());
        // and so does setting the class lists again
        parent = classList.getView();
        while (!(parent instanceof HomeHmBookListView)) parent = (View) parent.getParent();
        HomeHmBookListView classes = (HomeHmBookListView) parent;
        // Passing a copy of its own list rebuilds the pages from the same data.
        classes.setData(new ArrayList<>(classes.list));
        idleUntil(() -> classes.fragments.get(0).isAdded() && !classList.isAdded());
        // After the reset, the page count and the tab titles both match the list length.
        assertEquals(classes.list.size(), classes.fragments.size());
        assertEquals(classes.list.size(), classes.mTabLayout.titles.size());

        SmartRefreshLayout refresh = hot.getView().findViewById(R.id.home_hot_refreshLayout);
        // autoLoadMore returns true when it starts a load; the second page brings the selected
        // books to 20.
        assertTrue(refresh.autoLoadMore());
        idleUntil(() -> selected.size() == 20);

        // pulling to refresh reloads the rank boards too
        EventBus.getDefault().register(this);
        // idleUntil keeps calling autoRefresh until the layout accepts it.
        idleUntil(refresh::autoRefresh);
        // At least three RankRefreshEvents must arrive after the pull; unregistering stops later
        // ones from reaching this object.
        idleUntil(() -> rankRefreshes >= 3);
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void aChannelShownAgainReloadsFromItsFirstPageWithoutASecondSetOfRows() {
        HmHomeFragment home = home(start());
        idleUntil(() -> home.fragments.size() == 3);
        // Page 1 is the second channel, shown without animation before its list is checked.
        HmHomeHotFragment boys = (HmHomeHotFragment) home.fragments.get(1);
        ArrayList<BookItemBean> selected = field(boys, "selectedBooks");
        home.vp.setCurrentItem(1, false);
        idleUntil(() -> selected.size() == 10);
        SmartRefreshLayout refresh = boys.getView().findViewById(R.id.home_hot_refreshLayout);
        assertTrue(refresh.autoLoadMore());
        // Load more must add rows beyond the first 10.
        idleUntil(() -> selected.size() > 10);
        home.vp.setCurrentItem(0, false);
        // Leaving and coming back makes the channel reload from its first page, so the list
        // returns to 10.
        home.vp.setCurrentItem(1, false);
        idleUntil(() -> selected.size() == 10);
        // adapters is private; a count of 10 shows the rows were not added a second time.
        assertEquals(10, ((List<?>) field(boys, "adapters")).size());
    }

    @Test
    public void aFloatAnswerStaysWithTheTabThatAskedAndAClosedFloatShowsItsImageAgain() {
        MainActivity main = start();
        HomeFloatHelper floats = field(main, "floatHelper");
        idleUntil(() -> floats.isShow);
        // the home tab asks, the shelf tab is shown before the answer
        floats.homeBean = null;
        // homeBean was cleared, so the pass through page 0 sends a new request whose answer
        // arrives after page 2 is shown.
        main.vp.setCurrentItem(1);
        main.vp.setCurrentItem(0);
        main.vp.setCurrentItem(2);
        idleUntil(() -> floats.homeBean != null);
        // The answer fills only homeBean; welfareBean stays null and no float shows on page 2.
        assertNull(floats.welfareBean);
        assertFalse(floats.isShow);

        // Back on page 0, the float must show with its image loaded.
        main.vp.setCurrentItem(0);
        HomeFloatDialog dialog = floats.homeFloatDialog;
        idleUntil(() -> floats.isShow && dialog.iv.getDrawable() != null);
        // The float is closed, its image cleared and the same data set again, so setData must load
        // the image anew.
        dialog.ivClose.performClick();
        ImageView image = dialog.mView.findViewById(R.id.iv_home_float);
        image.setImageDrawable(null);
        dialog.setData(0, floats.homeBean);
        idleUntil(() -> image.getDrawable() != null);
    }

    @Test
    public void theDrawerPageIsThereOnceAfterTheScreenIsRecreated() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        started.add(controller);
        // Four seconds of main-looper time let the startup tasks finish, both before and after
        // recreate.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // recreate destroys and rebuilds the activity, restoring its fragments from saved state.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        int pages = 0;
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            // Counts fragments placed in the drawer container; a restored copy and a newly added
            // one would both count.
            if (fragment.getId() == R.id.home_slider_view) pages++;
        }
        assertEquals(1, pages);
    }

    /**
     * Counter that onRankRefresh raises while the test is registered on the default EventBus.
     */
    public int rankRefreshes;

    /**
     * With no thread mode given, the handler runs on the thread that posts the event.
     */
    @Subscribe
    public void onRankRefresh(RankRefreshEvent event) {
        rankRefreshes++;
    }

    @Test
    public void theSignInDialogSignsAfterItsLogin() {
        // Drops the SignInHelper instance left by an earlier test.
        SignInHelper.signInHelper = null;
        MainActivity main = start();
        idleUntil(() -> SignInHelper.getInstant().dialog != null && SignInHelper.getInstant().dialog.data != null);
        SignInDialog dialog = SignInHelper.getInstant().dialog;
        // On startup the dialog must appear with its data, and when logged out its button asks the
        // user to log in.
        assertEquals("登录领取签到奖励", dialog.btn.getText().toString());
        dialog.btn.performClick();
        Intent next;
        // Started intents are read in order, skipping each one until the login activity's intent.
        do {
            next = shadowOf(main).getNextStartedActivity();
        } while (!LoginStandInActivity.class.getName().equals(next.getComponent().getClassName()));
        LoginStandInActivity login = Robolectric.buildActivity(LoginStandInActivity.class, next).setup().get();
        ViewGroup root = login.findViewById(android.R.id.content);
        ((ViewGroup) root.getChildAt(0)).getChildAt(0).performClick();
        // After the tap on the login screen's first control, the button must switch to the
        // reminder text.
        idleUntil(() -> "开启签到提醒".equals(dialog.btn.getText().toString()));
        String uid = UserInfoHelper.getInstance().getUid(main);
        // The server keeps users under "u:" plus the uid; one signed entry means one sign-in was
        // recorded.
        assertEquals(1, TestMyApplication.server().users.get("u:" + uid).signed.size());
        assertEquals("已连续签到1天，断签将失大奖喔！", dialog.tvContinuity.getText().toString());
    }

    @Test
    public void thePreferenceListsTheChannelsWithHomePagesAndPicksTheStartPage() {
        // Four channels are saved, yet the preference list must show three rows.
        AppReadFiled.getInstance().saveString(RuntimeEnvironment.getApplication(), "homechannel",
                "[{\"key\":\"0\",\"val\":\"精选\"},{\"key\":\"1\",\"val\":\"男生\"},{\"key\":\"2\",\"val\":\"女生\"},{\"key\":\"3\",\"val\":\"出版\"}]");
        PreferenceActivity preference = Robolectric.buildActivity(PreferenceActivity.class).setup().get();
        LinearLayout list = preference.findViewById(R.id.preference_list);
        assertEquals(3, list.getChildCount());
        // Choosing the third row must make page 2 the home start page on the next launch.
        list.getChildAt(2).performClick();
        HmHomeFragment home = home(start());
        idleUntil(() -> home.vp.getCurrentItem() == 2);
    }

    @Test
    public void theShelfPageShowsProgressMadeWhileItWasAway() {
        // Stores book 1003 on the shelf; while unread, its row shows 未读/3章.
        ShelfFragmentTest.store("1003", "长街灯火", "3", 0, 0);
        MainActivity main = start();
        main.vp.setCurrentItem(2);
        ShelfFragment fragment = null;
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof ShelfFragment) fragment = (ShelfFragment) page;
        }
        ShelfFragment shelf = fragment;
        idleUntil(() -> "未读/3章".equals(ShelfFragmentTest.progress(shelf, "长街灯火")));
        main.vp.setCurrentItem(0);
        // read elsewhere, as the reader stores it
        CollBookBean book = BookRepository.getInstance().getCollBook("1003");
        // openread 1 with read_chapter 1 must show as 2章/3章, so read_chapter counts from zero.
        book.setOpenread(1);
        book.setRead_chapter(1);
        BookRepository.getInstance().updateCollBook(book);
        // Showing the shelf again must pick up the change at once, with no waiting.
        main.vp.setCurrentItem(2);
        assertEquals("2章/3章", ShelfFragmentTest.progress(shelf, "长街灯火"));
    }

    @Test
    public void theAvatarOpensTheDrawer() {
        MainActivity main = start();
        HmHomeFragment home = home(main);
        home.avatarView.performClick();
        // the host draws no frames: the drawer's slide runs on computeScroll
        idleUntil(() -> {
            main.drawerLayout.computeScroll();
            return main.drawerLayout.isDrawerOpen(Gravity.START);
        });
    }

    public static boolean hasFragment(Fragment parent, Class<?> type) {
        return first(parent, type) != null;
    }

    /**
     * Searches only the direct child fragments of parent and returns the first instance of type,
     * or null.
     */
    public static Fragment first(Fragment parent, Class<?> type) {
        for (Fragment child : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(child)) return child;
        }
        return null;
    }
}
