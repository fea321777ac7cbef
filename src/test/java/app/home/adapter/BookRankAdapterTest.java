/*
 * Binds rows of BookRankAdapter under Robolectric and checks each row's rank number, name and tag
 * text, and which ranks get the highlight colour.
 */
package app.home.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.book.BookItemBean;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BookRankAdapterTest {

    /**
     * Builds the bean from JSON with Gson, turning the varargs tags into a JSON array; the rank
     * also serves as id and numTag.
     */
    public BookItemBean book(int rank, String name, String... tags) {
        String json = new Gson().toJson(tags);
        BookItemBean bean = new Gson().fromJson("{\"id\":" + rank + ",\"name\":\"" + name + "\",\"rank\":" + rank + ",\"tag\":" + json + "}", BookItemBean.class);
        bean.setNumTag(rank);
        return bean;
    }

    public TextView[] bind(BookRankAdapter adapter, int position) {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // A fresh holder is made for each bind, so the returned views show only this position.
        BookRankAdapter.RankViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, position);
        return new TextView[]{holder.itemView.findViewById(R.id.home_book_pai_tv),
                holder.itemView.findViewById(R.id.book_item_name_tv), holder.itemView.findViewById(R.id.book_item_type_tv)};
    }

    @Test
    public void rowShowsRankNameTwoTagsAndHighlightsTheTopThree() {
        ArrayList<BookItemBean> list = new ArrayList<>();
        list.add(book(1, "星河长明", "玄幻", "热血", "升级"));
        list.add(book(3, "山海旧梦", "仙侠"));
        list.add(book(4, "城南旧事"));
        BookRankAdapter adapter = new BookRankAdapter(RuntimeEnvironment.getApplication(), list, 0, 0);

        TextView[] first = bind(adapter, 0);
        assertEquals("1", first[0].getText().toString());
        assertEquals("星河长明", first[1].getText().toString());
        // Only the first two tags show, joined by " · "; the third tag is left out.
        assertEquals("玄幻 · 热血", first[2].getText().toString());

        TextView[] third = bind(adapter, 1);
        assertEquals("仙侠", third[2].getText().toString());
        TextView[] fourth = bind(adapter, 2);
        // A book with no tags gets empty tag text.
        assertEquals("", fourth[2].getText().toString());

        int top = RuntimeEnvironment.getApplication().getResources().getColor(R.color.f53646);
        // Ranks 1 and 3 take colour f53646 and rank 4 does not, so only the top three are
        // highlighted.
        assertEquals(top, first[0].getCurrentTextColor());
        assertEquals(top, third[0].getCurrentTextColor());
        assertNotEquals(top, fourth[0].getCurrentTextColor());
    }
}
