/*
 * Adds a HomeHmRankListFragment for board 0 to a bare activity and counts RankRefreshEvent posts
 * with an EventBus subscriber on the test itself. After the first refresh, the fragment's eight
 * books must match the first eight of the server's recommend board 0 in the grid's interleaved
 * order, and the first laid-out cell must show the first name. A reload against an address with no
 * server must still post a second refresh and keep all eight books. tearDown unregisters the test
 * and re-points the API at the test server.
 */
package com.pelsavo.novel.precenter;

import static com.pelsavo.novel.TestHelper.idleUntil;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.pelsavo.novel.R;
import com.pelsavo.novel.app.TestMyApplication;
import com.pelsavo.novel.ui.home.HomeHmRankListFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.api.ApiPaths;
import lib.novel.core.event.RankRefreshEvent;
import server.BookApiServer;

@RunWith(RobolectricTestRunner.class)
public class HmRankDataPresenterTest {
    /**
     * Counts RankRefreshEvent posts seen since register; each load is expected to add one, whether
     * it succeeds or fails.
     */
    public int refreshes = 0;

    @Subscribe
    public void onRefresh(RankRefreshEvent event) {
        refreshes++;
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        TestMyApplication.server();
    }

    @Test
    public void boardZeroDeliversItsFirstEightBooksAndAFailureStillPostsTheRefresh() {
        EventBus.getDefault().register(this);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeHmRankListFragment fragment = HomeHmRankListFragment.newInstance(0, 0);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idleUntil(() -> refreshes == 1);

        BookApiServer server = TestMyApplication.server();
        ArrayList<String> expected = new ArrayList<>();
        for (BookApiServer.Book book : server.board("recommend", "0").subList(0, 8)) expected.add(book.name);
        // the grid interleaves the board in two columns: 1,5,2,6,3,7,4,8
        int[] column = {0, 4, 1, 5, 2, 6, 3, 7};
        assertEquals(8, fragment.books.size());
        for (int i = 0; i < 8; i++) {
            assertEquals(expected.get(column[i]), fragment.books.get(i).getName());
        }
        // Measuring with unspecified sizes and laying out at 1080x2000 makes the RecyclerView
        // create its item views, so getChildAt(0) exists.
        fragment.recyclerView2.measure(0, 0);
        fragment.recyclerView2.layout(0, 0, 1080, 2000);
        TextView firstName = fragment.recyclerView2.getChildAt(0).findViewById(R.id.book_item_name_tv);
        assertEquals(expected.get(0), firstName.getText().toString());

        ApiPaths.apiBaseUrl = "http://127.0.0.1:9/";
        fragment.getPresenter().loadRank(0, 0);
        idleUntil(() -> refreshes == 2);
        assertEquals(8, fragment.books.size());
    }
}
