package lib.novel.app.ui.category;

import static com.pelsavo.novel.TestHelper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsavo.novel.R;
import com.pelsavo.novel.app.TestMyApplication;
import com.pelsavo.novel.ui.classify.HmClassifyActivity;
import com.pelsavo.novel.ui.classify.fragment.ClassifyRankItemFragment;
import com.pelsavo.novel.ui.classify.fragment.ClassifyTagItemFragment;
import com.renlemex.welfare.ui.QqjWelfareWebViewAppActivity;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.zhy.view.flowlayout.FlowLayout;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import server.BookApiServer;

@RunWith(RobolectricTestRunner.class)
public class CategoryFragmentTest {

    public static List<View> laidOut(RecyclerView recyclerView) {
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 5000);
        List<View> children = new ArrayList<>();
        for (int i = 0; i < recyclerView.getChildCount(); i++) children.add(recyclerView.getChildAt(i));
        return children;
    }

    public static String text(View cell, int id) {
        return ((TextView) cell.findViewById(id)).getText().toString();
    }

    public static CategoryFragment loaded(FragmentActivity activity, CategoryFragment fragment, int container) {
        activity.getSupportFragmentManager().beginTransaction().add(container, fragment).commitNow();
        idleUntil(() -> fragment.viewPager.getAdapter() != null);
        return fragment;
    }

    @Test
    public void pageShowsEachChannelsGridPaddedToFullRowsWithTagsBelow() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CategoryFragment fragment = loaded(activity, new CategoryFragment(), android.R.id.content);
        assertEquals(2, fragment.fragments.size());
        assertEquals("男生", fragment.tabLayout.getTitleView(0).getText().toString());
        assertEquals("女生", fragment.tabLayout.getTitleView(1).getText().toString());

        ClassifyTagItemFragment page = (ClassifyTagItemFragment) fragment.fragments.get(0);
        idleUntil(() -> page.tagItemLists.size() == 1 && page.banner != null && page.banner.row.getChildCount() == 3);
        List<View> cells = new ArrayList<>();
        View tags = null;
        for (View child : laidOut(page.recyclerView)) {
            if (child.findViewById(R.id.classify_list_item_name_tv) != null) cells.add(child);
            if (child instanceof FlowLayout) tags = child;
        }
        // channel 1 has four classes: two blank cells fill the second row
        assertEquals(6, cells.size());
        String[] names = {"玄幻", "都市", "历史", "科幻", "", ""};
        for (int i = 0; i < 6; i++) assertEquals(names[i], text(cells.get(i), R.id.classify_list_item_name_tv));
        assertTrue(text(cells.get(0), R.id.classify_list_item_hot_tv).endsWith("人在读"));
        ViewGroup flow = (ViewGroup) tags;
        assertEquals(3, flow.getChildCount());
        assertEquals("热血", ((TextView) flow.getChildAt(0)).getText().toString());

        assertFalse(cells.get(5).performClick());
        assertTrue(cells.get(0).performClick());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(QqjWelfareWebViewAppActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(new JSONObject(intent.getStringExtra("json")).getString("url").endsWith("/pages/classify/list?class_id=11"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void classifyScreensRankPageListsTheBoardAndFinishesItsRefresh() {
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HmClassifyActivity.launch(home);
        Intent intent = shadowOf(home).getNextStartedActivity();
        HmClassifyActivity activity = Robolectric.buildActivity(HmClassifyActivity.class, intent).setup().get();
        CategoryFragment fragment = (CategoryFragment) activity.getSupportFragmentManager().findFragmentById(R.id.hm_classify_container);
        idleUntil(() -> fragment.viewPager != null && fragment.viewPager.getAdapter() != null);
        assertEquals(3, fragment.fragments.size());
        assertEquals("排行榜", fragment.tabLayout.getTitleView(2).getText().toString());

        fragment.viewPager.setCurrentItem(2, false);
        ClassifyRankItemFragment rank = (ClassifyRankItemFragment) fragment.fragments.get(2);
        idleUntil(() -> rank.books.size() == 8);
        List<BookApiServer.Book> board = TestMyApplication.server().board("recommend", "0");
        List<View> rows = laidOut(rank.recyclerView);
        assertEquals(board.get(0).name, text(rows.get(0), R.id.book_item_name_tv));
        assertEquals(board.get(1).name, text(rows.get(1), R.id.book_item_name_tv));

        rank.books.clear();
        rank.refreshLayout.autoRefresh();
        idleUntil(() -> rank.books.size() == 8);
        idleUntil(() -> rank.refreshLayout.getState() == RefreshState.None);

        // back on the first channel, its classes are there once
        fragment.viewPager.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        ClassifyTagItemFragment first = (ClassifyTagItemFragment) fragment.fragments.get(0);
        idleUntil(() -> !first.tagItemLists.isEmpty());
        assertEquals(6, first.classifyList.size());
        assertEquals(1, first.tagItemLists.size());
    }
}
