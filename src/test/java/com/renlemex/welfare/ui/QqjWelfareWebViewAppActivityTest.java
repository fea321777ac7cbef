/*
 * Drives the welfare web page activity and its JavaScript bridge, QqjWelfareWebView.AndroidIntent.
 * setUp launches the activity through QqjWelfareWebViewAppActivity.launch with type 4 and a server
 * URL, replays the intent it started into a full activity build, creates a bridge on the page's
 * web view and registers for QqjBaseEvent. tearDown unregisters and destroys the activity. Each
 * test calls a bridge method as a page script would and idles the main looper so posted work runs.
 * It then checks the started activity, the posted events, the JavaScript run in the system
 * WebView, or the server's recorded events.
 */
package com.renlemex.welfare.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.pelsavo.novel.TestHelper;
import com.pelsavo.novel.app.TestMyApplication;
import com.pelsavo.novel.bean.book.CollBookBean;
import com.pelsavo.novel.pagereader.db.BookRepository;
import com.pelsavo.novel.pagereader.utils.TxtBookUtils;
import com.pelsavo.novel.ui.book.BookDetailsActivity;
import com.pelsavo.novel.utils.user.SystemHttpUtils;
import com.renlemex.welfare.widget.QqjWelfareWebView;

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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import lib.kit.base.event.QqjBaseEvent;
import server.BookApiServer;

@RunWith(RobolectricTestRunner.class)
public class QqjWelfareWebViewAppActivityTest {
    public final List<QqjBaseEvent> events = new ArrayList<>();
    public Application app;
    public BookApiServer server;
    public ActivityController<QqjWelfareWebViewAppActivity> controller;
    public QqjWelfareWebViewAppActivity page;
    /**
     * Inner-class instance bound to page.webView; its methods are the calls a page script would
     * make.
     */
    public QqjWelfareWebView.AndroidIntent bridge;

    @Subscribe
    public void onEvent(QqjBaseEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = TestMyApplication.server();
        QqjWelfareWebViewAppActivity.launch(app, 4, server.baseUrl() + "h5/welfare");
        Intent intent = shadowOf(app).getNextStartedActivity();
        controller = Robolectric.buildActivity(QqjWelfareWebViewAppActivity.class, intent).setup();
        page = controller.get();
        bridge = page.webView.new AndroidIntent();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        controller.destroy();
    }

    public WebView systemWebView() {
        // getView returns the Android WebView, whose shadow records loaded URLs and evaluated
        // scripts.
        return (WebView) page.webView.getView();
    }

    public void gotoIntent(String json) {
        bridge.gotoIntent(json);
        // Idling runs any work the bridge call posted to the main thread before the test checks
        // results.
        shadowOf(page.getMainLooper()).idle();
    }

    @Test
    public void pageLoadsItsUrlAndType1OpensTheBookDetails() {
        assertEquals(server.baseUrl() + "h5/welfare", shadowOf(systemWebView()).getLastLoadedUrl());
        // Type 1 opens book details; the book id travels inside a "json" extra as bookId, not as a
        // bookid extra.
        gotoIntent("{\"type\":1,\"value\":\"1001\"}");
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(BookDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("json").contains("\"bookId\":\"1001\""));
    }

    @Test
    public void type12PostsTheShelfRefresh() {
        gotoIntent("{\"type\":12}");
        // Type 12 posts the shelf refresh event, so the first recorded event is checked.
        assertEquals("welfare_refresh_shelf", events.get(0).eventType);
    }

    @Test
    public void type18ReportsTheTaskAndTellsThePage() {
        gotoIntent("{\"type\":18}");
        // Type 18 reports to the server asynchronously, then tells the page by running
        // showAndroidToast with task start.
        TestHelper.idleUntil(() -> server.events.stream().anyMatch(e -> "welfare".equals(e.get("group")) && "18".equals(e.get("type"))));
        assertEquals("javascript:showAndroidToast('{\"task\":\"start\"}')", shadowOf(systemWebView()).getLastEvaluatedJavascript());
    }

    @Test
    public void twoNoticesPostedTogetherEachRunTheirOwnScript() {
        ShadowLooper looper = shadowOf(page.getMainLooper());
        // Idling first lets scripts queued during setup finish, so before holds a settled value.
        looper.idle();
        String before = shadowOf(systemWebView()).getLastEvaluatedJavascript();
        page.webView.notifyH5(1, "{}");
        page.webView.notifyH5(4, "{\"video\":1}");
        // Runs at most 50 tasks, one at a time, until a new script is evaluated; this shows the
        // first notice's script runs before the second, with type 1 calling showAndroidToast and
        // type 4 calling showVideoToast.
        for (int i = 0; i < 50 && Objects.equals(before, shadowOf(systemWebView()).getLastEvaluatedJavascript()); i++) {
            looper.runOneTask();
        }
        assertEquals("javascript:showAndroidToast('{}')", shadowOf(systemWebView()).getLastEvaluatedJavascript());
        looper.idle();
        assertEquals("javascript:showVideoToast('{\"video\":1}')", shadowOf(systemWebView()).getLastEvaluatedJavascript());
    }

    @Test
    public void backFromThePageThreadClosesThePageOnTheMainThread() throws InterruptedException {
        Thread bridgeThread = new Thread(bridge::back);
        bridgeThread.start();
        // Once back has returned on its own thread the page is not yet finishing, which shows back
        // only posts the finish to the main looper.
        bridgeThread.join();
        assertFalse(page.isFinishing());
        shadowOf(page.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }

    @Test
    public void aCancelledFileChoiceAnswersThePageSoItCanAskAgain() {
        List<Uri[]> answers = new ArrayList<>();
        page.webView.uploadFiles = answers::add;
        // A cancelled choice passes a null answer to the pending callback once and clears
        // uploadFiles, so the page can open the chooser again.
        page.onActivityResult(QqjWelfareWebView.CHOOSE_REQUEST_CODE, Activity.RESULT_CANCELED, null);
        assertEquals(1, answers.size());
        assertNull(answers.get(0));
        assertNull(page.webView.uploadFiles);
    }

    @Test
    public void shareImageWithoutWechatShowsItsToast() {
        bridge.shareImage("{\"imageurl\":\"" + server.baseUrl() + "img/1.png\",\"type\":1}");
        shadowOf(page.getMainLooper()).idle();
        // The share ends in this toast when no WeChat client is found.
        assertEquals("请检查是否安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void txtFromThePageImportsAsALocalBookWithItsChapters() {
        bridge.loadTxtBook("星河长明", server.baseUrl() + "files/1001.txt");
        shadowOf(page.getMainLooper()).idle();
        // The bridge only posts a load_txt event carrying url and name params; the test itself
        // then downloads and imports the file.
        QqjBaseEvent load = events.get(0);
        assertEquals("load_txt", load.eventType);
        CollBookBean[] book = new CollBookBean[1];
        // what MainActivity does with "load_txt"
        SystemHttpUtils.downBookFile(load.params.get("url"), load.params.get("name"), (success, progress, path) -> {
            // Only a success value of 1 imports the file at path.
            if (success == 1) book[0] = TxtBookUtils.getInstance().importBook(app, path);
        });
        TestHelper.idleUntil(() -> book[0] != null);
        CollBookBean stored = BookRepository.getInstance().getCollBook(book[0].get_id());
        assertEquals("星河长明", stored.getName());
        // The imported text book is stored with book type 2 and put on the shelf, and the
        // downloaded file splits into 5 chapters, the second titled 第二章 古剑出鞘.
        assertEquals(2, stored.getBookType());
        assertEquals(1, BookRepository.getInstance().getUserBookBean(stored.get_id()).shelf);
        assertEquals(5, BookRepository.getInstance().getChapters(stored.get_id()).size());
        assertEquals("第二章 古剑出鞘", BookRepository.getInstance().getChapters(stored.get_id()).get(1).title);
    }
}
