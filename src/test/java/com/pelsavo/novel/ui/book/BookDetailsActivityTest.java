/*
 * Drives BookDetailsActivity, and the reader, author page and download service it leads to,
 * against the test server's books. open() launches the page with the "json" extra a route would
 * build, then waits for the catalogue and related books. Each test then checks what the page
 * shows, what it stores through BookRepository and BookShelfSaveUtils, what reaches the server's
 * user records and what it starts next. The download test also records the download button's text
 * on each DownloadEvent, so activity must be set before the test registers as a subscriber.
 */
package com.pelsavo.novel.ui.book;

import static com.pelsavo.novel.TestHelper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelsavo.novel.R;
import com.pelsavo.novel.app.MyApplication;
import com.pelsavo.novel.app.TestMyApplication;
import com.pelsavo.novel.bean.book.BookChapterBean;
import com.pelsavo.novel.bean.book.CollBookBean;
import com.pelsavo.novel.pagereader.db.BookRepository;
import com.pelsavo.novel.service.DownBookSercive;
import com.pelsavo.novel.utils.book.BookShelfSaveUtils;
import com.renlemex.common.QqjInitInfoHelper;
import com.renlemex.common.utils.AppReadFiled;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.api.ApiPaths;
import app.share.ShareManager;
import app.support.ShareHelper;
import modules.novelapp.main.event.download.DownloadEvent;

@RunWith(RobolectricTestRunner.class)
public class BookDetailsActivityTest {
    /**
     * Download button texts captured at each DownloadEvent, in the order the events arrive.
     */
    public final List<String> downTexts = new ArrayList<>();
    public BookDetailsActivity activity;

    /**
     * Opens the book page as RouteHelper does and waits for the book, its chapters and related books.
     */
    public BookDetailsActivity open(String bookId) {
        // The config travels as a JSON string under "json"; with no such extra the page toasts and
        // finishes, as a later test checks.
        Intent intent = new Intent(MyApplication.getInstance(), BookDetailsActivity.class)
                .putExtra("json", "{\"bookId\":\"" + bookId + "\",\"type\":17}");
        activity = Robolectric.buildActivity(BookDetailsActivity.class, intent).setup().get();
        // Waits for both lists because tests read both the catalogue and the related books.
        idleUntil(() -> activity.chapters.size() > 0 && !activity.bookItems.isEmpty());
        return activity;
    }

    @Subscribe
    public void onDownload(DownloadEvent event) {
        // Reads activity.downTv, so this subscriber only works once open() has set activity.
        downTexts.add(activity.downTv.getText().toString());
    }

    @Test
    public void aBookOpenedByItsConfigShowsTheBookAndIsStored() {
        open("1001");
        assertEquals("星河长明", activity.nameTv.getText().toString());
        assertEquals("落川", activity.authTv.getText().toString());
        assertEquals("9.3", activity.pingfenTv.getText().toString());
        assertEquals(2, activity.tagCloudLayout.getChildCount());
        assertEquals("热血", ((TextView) activity.tagCloudLayout.getChildAt(1).findViewById(R.id.bookdeatial_tag_tv)).getText().toString());
        assertEquals(5, activity.readCataView.recyclerView.getAdapter().getItemCount());
        assertEquals("第五章 群星之路", activity.readCataView.items.get(4).getTitle());
        assertEquals("星河长明", BookRepository.getInstance().getCollBook("1001").getName());
    }

    @Test
    public void sharingToQqSendsTheBookTitleIntroAndLink() {
        // Waits until getIsAutoSign reports 1 before the page is opened, so the page is built with
        // that value in place; the share button is then expected to be visible.
        idleUntil(() -> QqjInitInfoHelper.getInstance().getIsAutoSign(MyApplication.getInstance()) == 1);
        open("1001");
        assertEquals(View.VISIBLE, activity.shareTv.getVisibility());
        PackageInfo qq = new PackageInfo();
        qq.packageName = ShareHelper.QQ_PACKAGE;
        // Installing a package under ShareHelper.QQ_PACKAGE makes the share target appear
        // installed to the app.
        shadowOf(activity.getPackageManager()).installPackage(qq);
        List<Bundle> shared = new ArrayList<>();
        // Replaces the manager's client with one that records each params Bundle instead of
        // sending it.
        ShareManager.getInstance().tencent = new Tencent("test") {
            @Override
            public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
                shared.add(params);
            }
        };
        activity.shareTv.performClick();
        // The latest dialog's content view holds the share panel; its first child's third child is
        // the target tapped.
        ViewGroup panel = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((ViewGroup) panel.getChildAt(0)).getChildAt(2).performClick(); // QQ
        assertEquals("星河长明", shared.get(0).getString("title"));
        assertTrue(shared.get(0).getString("summary").startsWith("少年陆星河"));
        assertTrue(shared.get(0).getString("targetUrl").contains("book_id=1001"));
    }

    @Test
    public void addToShelfStoresTheBookAndMarksTheButton() {
        open("1002");
        activity.addbookTv.performClick();
        // The shelf add finishes on a later loop pass, so the test waits on isAddShelf before
        // checking the button and the stores.
        idleUntil(() -> BookShelfSaveUtils.isAddShelf("1002"));
        assertEquals(activity.getString(R.string.book_shelf_added2), activity.addbookTv.getText().toString());
        assertEquals(1, BookRepository.getInstance().getShelfBooks().size());
        // The server's user records key shelf entries by integer id, so the book is checked as
        // 1002, not as the string "1002".
        assertTrue(TestMyApplication.server().users.values().stream().anyMatch(u -> u.shelf.containsKey(1002)));
    }

    @Test
    public void downloadStoresEveryChapterAndTheButtonFollowsTheEvents() {
        open("1001");
        activity.downTv.performClick();
        // The click only queues the service intent; the test builds and starts the service itself.
        Intent started = shadowOf(activity).getNextStartedService();
        assertEquals("1001", started.getStringExtra("bookid"));
        EventBus.getDefault().register(this);
        DownBookSercive service = Robolectric.buildService(DownBookSercive.class, started).create().startCommand(0, 1).get();
        // The download is expected to finish with state 2; the failure test instead waits for the
        // state to leave 1 and expects 3.
        idleUntil(() -> BookRepository.getInstance().getBookDownTask("1001").getDownState() == 2);
        EventBus.getDefault().unregister(this);
        // Five chapters give five steps of 20% each, e.g. the second saved chapter shows 40%;
        // after the last step the text is empty.
        assertEquals(Arrays.asList("20%", "40%", "60%", "80%", "100%", ""), downTexts);
        List<BookChapterBean> chapters = BookRepository.getInstance().getChapters("1001");
        assertEquals(5, chapters.size());
        // Chapter ids are the book id, an underscore and a zero-based index, so the fifth chapter
        // is 1001_4.
        assertEquals("1001_4", chapters.get(4).id);
        assertTrue(chapters.get(4).content.startsWith("少年陆星河"));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void aFailedDownloadEndsInStateThree() {
        // Book 9999 is expected to be unknown to the server, so the download ends in failure with
        // no chapters saved.
        Intent intent = new Intent(MyApplication.getInstance(), DownBookSercive.class).putExtra("bookid", "9999");
        Robolectric.buildService(DownBookSercive.class, intent).create().startCommand(0, 1);
        idleUntil(() -> BookRepository.getInstance().getBookDownTask("9999").getDownState() != 1);
        assertEquals(3, BookRepository.getInstance().getBookDownTask("9999").getDownState());
        assertTrue(BookRepository.getInstance().getChapters("9999").isEmpty());
    }

    @Test
    public void theCatalogueOpensTheReaderAtTheTappedChapter() {
        open("1001");
        activity.readCataView.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Tapping a chapter finishes the details page while it starts the reader.
        assertTrue(activity.isFinishing());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        ReadActivity reader = Robolectric.buildActivity(ReadActivity.class, intent).setup().get();
        idleUntil(() -> reader.titleTv.getText().length() > 0);
        assertEquals("第三章 星图初现", reader.titleTv.getText().toString());
        assertTrue(reader.contentTv.getText().toString().startsWith("少年陆星河"));
        assertEquals("1001", AppReadFiled.getInstance().getString(reader, "lasttimeread"));
        CollBookBean stored = BookRepository.getInstance().getCollBook("1001");
        // Adapter position 2 was tapped, so the stored read_chapter is 2 and the reader shows the
        // third chapter's title.
        assertEquals(2, stored.getRead_chapter());
        assertEquals(1, stored.getOpenread());
        // Reading progress reaches the server after the reader opens; the wait ends once some user
        // has progress 2 for book 1001.
        idleUntil(() -> TestMyApplication.server().users.values().stream().anyMatch(u -> Integer.valueOf(2).equals(u.progress.get(1001))));
    }

    @Test
    public void theAuthorPageListsTheAuthorsBooksThatOpenTheirPages() {
        open("1001");
        activity.authTv.performClick();
        AuthorActivity author = Robolectric.buildActivity(AuthorActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        idleUntil(() -> author.books.size() == 2);
        assertEquals("落川", ((TextView) author.findViewById(R.id.author_name_tv)).getText().toString());
        // Runs 100 ms of queued work, so the list has laid out its rows before
        // findViewHolderForAdapterPosition is called.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView list = author.findViewById(R.id.author_recycler_view);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(author).getNextStartedActivity();
        // A row on the author page starts the next page with a plain "bookid" extra, unlike the
        // "json" config that open() uses.
        assertEquals("1006", next.getStringExtra("bookid"));
    }

    @Test
    public void aMissingConfigToastsAndFinishes() {
        BookDetailsActivity page = Robolectric.buildActivity(BookDetailsActivity.class).setup().get();
        // With no config extra, the page shows this toast and finishes during setup.
        assertEquals("书本信息获取失败", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }

    @Test
    public void anEmptyBookIdTakesATouchAndAnEmptyAnswerShowsNoBanner() {
        Intent intent = new Intent(MyApplication.getInstance(), BookDetailsActivity.class)
                .putExtra("json", "{\"bookId\":\"\",\"type\":17}");
        BookDetailsActivity empty = Robolectric.buildActivity(BookDetailsActivity.class, intent).setup().get();
        // With an empty bookId, onTouchEvent returns false for a down event.
        assertFalse(empty.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));

        // the first answer is an empty book
        ApiPaths.apiBaseUrl = "http://127.0.0.1:9/";
        intent.putExtra("json", "{\"bookId\":\"1001\",\"type\":17}");
        BookDetailsActivity page = Robolectric.buildActivity(BookDetailsActivity.class, intent).setup().get();
        // showCollBook(null) acts as an empty first answer: the banner layout must be hidden and
        // topIv2 shown.
        page.showCollBook(null);
        assertEquals(View.GONE, page.topIvLay.getVisibility());
        assertEquals(View.VISIBLE, page.topIv2.getVisibility());
    }
}
