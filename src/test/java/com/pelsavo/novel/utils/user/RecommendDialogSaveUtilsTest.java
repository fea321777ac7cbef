/*
 * Exercises RecommendDialogSaveUtils, which fetches popup and float settings with postData and
 * then decides per page whether to show a RecommendDialog. setUp clears the static instance and
 * waits until the home float config has arrived, so every test starts with loaded config. tearDown
 * unregisters from EventBus and clears each server user's closedFloats, so a float closed in one
 * test is offered again in the next. The tests check that a popup shows once per page, that its
 * buttons open a book or post a shelf event, and that closing the home float is reported to the
 * server.
 */
package com.pelsavo.novel.utils.user;

import static com.pelsavo.novel.TestHelper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.reflect.TypeToken;
import com.pelsavo.novel.app.TestMyApplication;
import com.pelsavo.novel.bean.base.ComBaseBean;
import com.pelsavo.novel.bean.home.HomeFloatDetailsBean;
import com.pelsavo.novel.customview.dialog.RecommendDialog;
import com.pelsavo.novel.customview.floatbutton.home.HomeFloatDialog;
import com.pelsavo.novel.http.HttpCall;
import com.pelsavo.novel.http.HttpCallLinster;
import com.pelsavo.novel.http.HttpContents;
import com.pelsavo.novel.ui.book.BookDetailsActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

import lib.novel.app.event.ShelfActionEvent;
import server.BookApiServer;

@RunWith(RobolectricTestRunner.class)
public class RecommendDialogSaveUtilsTest {
    public AppCompatActivity activity;
    public RecommendDialogSaveUtils utils;
    /**
     * Server from the test application; its users and events record what the app reported.
     */
    public BookApiServer server = TestMyApplication.server();
    /**
     * -1 means no ShelfActionEvent has been received yet.
     */
    public int shelfTab = -1;

    @Subscribe
    public void onShelfAction(ShelfActionEvent event) {
        shelfTab = event.getTabIndex();
    }

    @Before
    public void setUp() {
        RecommendDialogSaveUtils.instance = null;
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        utils = RecommendDialogSaveUtils.getInstance();
        utils.postData(activity);
        idleUntil(() -> utils.getFloatConfig("home") != null);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.users.values().forEach(u -> u.closedFloats.clear());
    }

    public RecommendDialog popup() {
        // Polls until the newest dialog is a showing RecommendDialog.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof RecommendDialog && ShadowDialog.getLatestDialog().isShowing());
        return (RecommendDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void indexPopupOpensItsBookOnceAndShelfPopupPostsTheShelfEvent() {
        // The category page gets no popup here, while the index page does and reports its
        // dismissal through the listener.
        assertFalse(utils.isShowInCate(activity, null));
        boolean[] dismissed = {false};
        assertTrue(utils.isShowInIndex(activity, d -> dismissed[0] = true));
        RecommendDialog book = popup();
        // The index popup shows book 1003, whose name is read from the server's book data.
        assertEquals(server.book("1003").name, book.tvTitle.getText().toString());
        book.btn.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1003", intent.getStringExtra("bookid"));
        idleUntil(() -> dismissed[0]);
        // A second request for the index page returns false once its popup has been shown.
        assertFalse(utils.isShowInIndex(activity, null));

        // Registering only now keeps any shelf event from the index half out of shelfTab.
        EventBus.getDefault().register(this);
        assertTrue(utils.isShowInBookrack(activity, null));
        // Waits until a new dialog replaces the index one, so popup does not return the dismissed
        // book dialog.
        idleUntil(() -> ShadowDialog.getLatestDialog() != book);
        popup().iv2.performClick();
        assertEquals(2, shelfTab);
        // The click is also reported as a dialog event of type 2 with v1 bookrack, which reaches
        // the server asynchronously.
        idleUntil(() -> server.events.stream().anyMatch(e -> "dialog".equals(e.get("group")) && "2".equals(e.get("type")) && "bookrack".equals(e.get("v1"))));
    }

    @Test
    public void homeFloatShowsItsImageAndItsCloseIsReported() {
        HashMap<String, String> map = new HashMap<>();
        // Fetches the float details for the home config's drogue id directly, so setData gets the
        // same data the server serves.
        map.put("drogue_id", utils.getFloatConfig("home").getDrogueId() + "");
        HomeFloatDetailsBean[] bean = {null};
        HttpCall.create().get(map, HttpContents.BASE_URL, HttpContents.HOME_FLOAT_DETAILS_URL, new TypeToken<ComBaseBean<HomeFloatDetailsBean>>() {
        }, new HttpCallLinster<ComBaseBean<HomeFloatDetailsBean>>() {
            public void success(ComBaseBean<HomeFloatDetailsBean> data) {
                bean[0] = data.getData();
            }

            public void errorMsg(String msg) {
            }

            public void complete() {
            }
        });
        idleUntil(() -> bean[0] != null);
        HomeFloatDialog dialog = new HomeFloatDialog(activity);
        dialog.setData(0, bean[0]);
        // setData attaches logoView to a parent; closing detaches it again.
        assertNotNull(dialog.logoView.getParent());
        idleUntil(() -> dialog.iv.getDrawable() != null);

        dialog.ivClose.performClick();
        assertNull(dialog.logoView.getParent());
        // Closing also drops the home float config, and the float id later shows up in a server
        // user's closedFloats.
        assertNull(utils.getFloatConfig("home"));
        idleUntil(() -> server.users.values().stream().anyMatch(u -> u.closedFloats.contains(bean[0].getId())));
    }
}
