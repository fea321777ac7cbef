package com.pelsavo.novel;

import static com.pelsavo.novel.TestHelper.idleUntil;
import static com.pelsavo.novel.precenter.HomeHmHotPrecenterTest.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsavo.novel.app.TestMyApplication;
import com.pelsavo.novel.bean.book.BookItemBean;
import com.pelsavo.novel.bean.home.HomeClassTypeBean;
import com.pelsavo.novel.ui.home.HmHomeFragment;
import com.pelsavo.novel.ui.home.HmHomeHotFragment;
import com.pelsavo.novel.ui.home.HomeHmBookListFragment;
import com.pelsavo.novel.ui.home.HomeHmRankListFragment;
import com.pelsavo.novel.utils.user.RecommendDialogSaveUtils;
import com.renlemex.common.utils.AppReadFiled;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import app.api.ApiPaths;


@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        RecommendDialogSaveUtils.instance = null;
    }

    @After
    public void tearDown() {
        TestMyApplication.server();
    }

    public static MainActivity start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> main.vp.getAdapter() != null && main.vp.getAdapter().getCount() == 3);
        return main;
    }

    public static HmHomeFragment home(MainActivity main) {
        Fragment home = main.getSupportFragmentManager().getFragments().get(0);
        idleUntil(() -> ((HmHomeFragment) home).fragments.size() > 0);
        return (HmHomeFragment) home;
    }

    @Test
    public void startsOnTheHomeTabWithThreePagesTabBarFollowsAndBackIsConsumed() {
        MainActivity main = start();
        assertEquals(0, main.vp.getCurrentItem());
        assertEquals(0, main.tabLayout.index);

        main.vp.setCurrentItem(2);
        idleUntil(() -> main.tabLayout.index == 2);
        assertEquals(2, main.currentTab);
        main.tabLayout.lay1.performClick();
        idleUntil(() -> main.vp.getCurrentItem() == 0);

        // the stand-in's out_app popup takes the first back press; the next one warns
        idleUntil(() -> RecommendDialogSaveUtils.getInstance().popups.containsKey("out_app"));
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertNull(ShadowToast.getLatestToast());
        ShadowDialog.getLatestDialog().dismiss();
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertTrue(!main.isFinishing());
    }

    @Test
    public void homeTabsComeFromTheChannelsAndFromTheirCacheWhenTheServerIsDown() {
        HmHomeFragment home = home(start());
        idleUntil(() -> home.fragments.size() == 3 && home.mTabLayout_1.getTabCount() == 3);
        assertEquals("男生", home.mTabLayout_1.getTitleView(1).getText().toString());
        assertTrue(AppReadFiled.getInstance().getString(RuntimeEnvironment.getApplication(), "homechannel").contains("女生"));

        ApiPaths.apiBaseUrl = "http://127.0.0.1:9/";
        HmHomeFragment cached = home(start());
        assertEquals(3, cached.fragments.size());
        assertEquals("精选", cached.titles.get(0));
        assertTrue(cached.errorView == null || cached.errorView.getParent() == null);
    }

    @Test
    public void aChannelPageFillsItsSectionsAndLoadMoreAppendsTheNextPage() {
        MainActivity main = start();
        HmHomeFragment home = home(main);
        HmHomeHotFragment hot = (HmHomeHotFragment) home.fragments.get(0);
        ArrayList<BookItemBean> selected = field(hot, "selectedBooks");
        ArrayList<BookItemBean> guesses = field(hot, "guessBooks");
        ArrayList<ArrayList<HomeClassTypeBean>> classTypes = field(hot, "classTypeLists");
        idleUntil(() -> selected.size() == 10 && !guesses.isEmpty() && !classTypes.isEmpty());

        idleUntil(() -> hasFragment(hot, HomeHmRankListFragment.class));
        // the class-type lists are further down the page
        RecyclerView list = hot.getView().findViewById(R.id.home_hot_recycler);
        list.scrollToPosition(5);
        idleUntil(() -> hasFragment(hot, HomeHmBookListFragment.class));
        HomeHmRankListFragment board = (HomeHmRankListFragment) first(hot, HomeHmRankListFragment.class);
        idleUntil(() -> board.books.size() == 8);
        HomeHmBookListFragment classList = (HomeHmBookListFragment) first(hot, HomeHmBookListFragment.class);
        idleUntil(() -> classList.headBooks.size() == 1 && !classList.bookItems.isEmpty());

        SmartRefreshLayout refresh = hot.getView().findViewById(R.id.home_hot_refreshLayout);
        assertTrue(refresh.autoLoadMore());
        idleUntil(() -> selected.size() == 20);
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

    public static Fragment first(Fragment parent, Class<?> type) {
        for (Fragment child : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(child)) return child;
        }
        return null;
    }
}
