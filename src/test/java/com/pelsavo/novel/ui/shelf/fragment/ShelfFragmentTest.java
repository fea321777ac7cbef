/*
 * Drives the bookshelf fragment inside a bare FragmentActivity and checks what its RecyclerView
 * shows and what taps start. Books reach the shelf from two sources: rows saved locally with
 * saveUserBook, and a book added to the server shelf through SystemHttpUtils.addBookShelf. Each
 * test waits with idleUntil until the fragment's books list has loaded. setUp registers the test
 * on the default EventBus so it can record the tab index of any ShelfActionEvent, and tearDown
 * unregisters it so later tests get no events. The cell and progress helpers find a laid-out book
 * cell by its name text.
 */
package com.pelsavo.novel.ui.shelf.fragment;

import static com.pelsavo.novel.TestHelper.idleUntil;
import static lib.novel.app.ui.category.CategoryFragmentTest.laidOut;
import static lib.novel.app.ui.category.CategoryFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.book.CollBookBean;
import com.pelsavo.novel.pagereader.db.BookRepository;
import com.pelsavo.novel.pagereader.utils.TxtBookUtils;
import com.pelsavo.novel.ui.book.BookDetailsActivity;
import com.pelsavo.novel.ui.book.ReadActivity;
import com.pelsavo.novel.utils.user.SystemHttpUtils;
import com.renlemex.common.UserInfoHelper;
import com.renlemex.welfare.ui.QqjWelfareWebViewAppActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import lib.novel.app.event.ShelfActionEvent;
import modules.novelapp.main.event.BookEvent;

@RunWith(RobolectricTestRunner.class)
public class ShelfFragmentTest {
    /**
     * Null until a ShelfActionEvent arrives, so a missing event fails the equality check.
     */
    public Integer tabAsked;
    public FragmentActivity activity;

    @Subscribe
    public void onShelfAction(ShelfActionEvent event) {
        tabAsked = event.getTabIndex();
    }

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        // a user of its own on the stand-in, whose server shelf starts empty
        UserInfoHelper.getInstance().saveGToken(context, "shelf" + System.nanoTime());
        EventBus.getDefault().register(this);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Saves a book to the user's shelf; chapters is the total count as a string, openread marks
     * whether the book was opened, and readChapter is the stored progress index.
     */
    public static void store(String id, String name, String chapters, int openread, int readChapter) {
        CollBookBean book = new CollBookBean();
        book.set_id(id);
        book.setName(name);
        book.setChapter_count(chapters);
        book.setOpenread(openread);
        book.setRead_chapter(readChapter);
        BookRepository.getInstance().saveUserBook(book, 1);
    }

    /**
     * Adds a new ShelfFragment for index 0 to the activity's content view and commits
     * synchronously, so the fragment is attached once this returns; each call adds another
     * fragment.
     */
    public ShelfFragment shelf() {
        ShelfFragment fragment = ShelfFragment.newInstance(0);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void shelfShowsStoredAndServerBooksWithProgressAndTapsOpenTheWelfarePageAndTheBook() {
        // The callback writes into a one-element array because a lambda can capture only
        // effectively final locals; the test waits for state 1 before storing local books.
        int[] added = {-1};
        SystemHttpUtils.addBookShelf(activity, "2001", "test", state -> added[0] = state);
        idleUntil(() -> added[0] == 1);
        store("1001", "读过的书", "5", 1, 1);
        store("1002", "没读的书", "4", 0, 3);

        ShelfFragment fragment = shelf();
        // two stored books, the server's one, the add tile
        idleUntil(() -> fragment.books.size() == 4 && fragment.taskRow.size() == 1);
        // With books present the empty-state adapter reports no items; the last test checks the
        // opposite case.
        assertEquals(0, fragment.emptyAdapter.itemCount);
        Map<String, View> cells = new HashMap<>();
        View tasks = null;
        // Walks the laid-out children once, keeping the task row by its id and indexing every cell
        // that has a progress view by its name text, so the fourth list entry is not counted.
        for (View child : laidOut(fragment.recyclerView)) {
            if (child.getId() == R.id.shelf_login_dgold_view) tasks = child;
            if (child.findViewById(R.id.mybookshelf_item_num_tv) != null) cells.put(text(child, R.id.mybookshelf_item_name_tv), child);
        }
        assertEquals(3, cells.size());
        // readChapter 1 with openread 1 shows 2章/5章, one past the stored index, while openread 0
        // shows 未读 whatever readChapter holds, as the 3 stored for 没读的书 shows.
        assertEquals("2章/5章", text(cells.get("读过的书"), R.id.mybookshelf_item_num_tv));
        assertEquals("未读/4章", text(cells.get("没读的书"), R.id.mybookshelf_item_num_tv));
        // Index 2 is expected to hold the server's book; its name comes from the server, so it is
        // read from the list instead of written here.
        assertNotNull(fragment.books.get(2).getName());
        assertEquals("未读/4章", text(cells.get(fragment.books.get(2).getName()), R.id.mybookshelf_item_num_tv));

        // The task row opens the welfare web page activity.
        tasks.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(QqjWelfareWebViewAppActivity.class.getName(), intent.getComponent().getClassName());

        // Tapping a book's hot_ilay area starts BookDetailsActivity with the book id as the
        // "bookid" extra.
        cells.get("读过的书").findViewById(R.id.hot_ilay).performClick();
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1001", intent.getStringExtra("bookid"));
    }

    @Test
    public void anImportedTxtBookOpensInTheReader() throws Exception {
        File txt = new File(activity.getCacheDir(), "我的书.txt");
        // Two headings, each followed by one line of text; the reader later shows the first
        // heading as its title and only the line under it as content.
        Files.write(txt.toPath(), "第一章 开始\n正文一\n第二章 继续\n正文二\n".getBytes(StandardCharsets.UTF_8));
        TxtBookUtils.getInstance().importBook(activity, txt.getPath());
        ShelfFragment fragment = shelf();
        // The imported book plus the same extra entry that the first test counts.
        idleUntil(() -> fragment.books.size() == 2);
        cell(fragment, "我的书").findViewById(R.id.hot_ilay).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The intent from the tap is replayed into a full ReadActivity build to check what the
        // reader opens.
        ReadActivity reader = Robolectric.buildActivity(ReadActivity.class, intent).setup().get();
        assertEquals("第一章 开始", reader.titleTv.getText().toString());
        assertEquals("正文一\n", reader.contentTv.getText().toString());
    }

    /**
     * The laid-out book cell of that name, or null.
     */
    public static View cell(ShelfFragment fragment, String name) {
        for (View child : laidOut(fragment.recyclerView)) {
            if (child.findViewById(R.id.mybookshelf_item_num_tv) != null && name.equals(text(child, R.id.mybookshelf_item_name_tv))) {
                return child;
            }
        }
        return null;
    }

    public static String progress(ShelfFragment fragment, String name) {
        View cell = cell(fragment, name);
        return cell == null ? null : text(cell, R.id.mybookshelf_item_num_tv);
    }

    @Test
    public void emptyShelfTapAsksForTheHomePageAndABookEventReloads() {
        ShelfFragment fragment = shelf();
        // With no stored books and an empty server shelf, the empty adapter holds its single item.
        idleUntil(() -> fragment.emptyAdapter.itemCount == 1);
        View empty = null;
        for (View child : laidOut(fragment.recyclerView)) {
            if (child.getId() == R.id.shelf_emplty_lay) empty = child;
        }
        empty.performClick();
        // Tapping the empty view posts a ShelfActionEvent with tab index 0, which onShelfAction
        // records.
        assertEquals(Integer.valueOf(0), tabAsked);

        store("1003", "新书", "3", 0, 0);
        // The assertions follow the post with no idling, so the fragment must reload on the
        // posting thread; 2 is the new book plus the extra entry.
        EventBus.getDefault().post(new BookEvent(17));
        assertEquals(2, fragment.books.size());
        assertEquals(0, fragment.emptyAdapter.itemCount);
    }
}
