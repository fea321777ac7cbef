/*
 * Checks that the reading-history screen lists only books saved with openread 1, newest lastRead
 * first, and that tapping a row starts the next activity with that book's id as the "bookid"
 * extra. The books are stored through the BookRepository singleton before the activity is built
 * and laid out.
 */
package com.pelsavo.novel.ui.shelf.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.book.CollBookBean;
import com.pelsavo.novel.pagereader.db.BookRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BookHistoryActivityTest {

    /**
     * Stores a book with read_chapter fixed at 2, so every saved book carries the same progress
     * value and only openread and lastRead differ.
     */
    public static void save(String id, String name, int openread, long lastRead) {
        CollBookBean book = new CollBookBean();
        book.set_id(id);
        book.setName(name);
        book.setOpenread(openread);
        book.setRead_chapter(2);
        book.setLastRead(lastRead);
        BookRepository.getInstance().saveNewCollBook(book);
    }

    @Test
    public void listsTheReadBooksLatestFirstAndATapOpensDetails() {
        save("1001", "星河长明", 1, 100L);
        save("1002", "山海旧梦", 1, 300L);
        // This book has openread 0 and the newest lastRead of 500, so its absence from the list
        // shows that unopened books are left out rather than sorted last.
        save("1003", "长街灯火", 0, 500L);
        BookHistoryActivity activity = Robolectric.buildActivity(BookHistoryActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.history_list);
        // Measuring and laying out by hand gives the RecyclerView children to count and click.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        assertEquals(2, list.getChildCount());
        assertEquals("山海旧梦", ((TextView) list.getChildAt(0).findViewById(R.id.history_name)).getText().toString());
        // A stored read_chapter of 2 is shown as chapter 3, so the label is one past the stored
        // value.
        assertEquals("读到第3章", ((TextView) list.getChildAt(0).findViewById(R.id.history_chapter)).getText().toString());
        assertEquals("星河长明", ((TextView) list.getChildAt(1).findViewById(R.id.history_name)).getText().toString());

        list.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("1002", next.getStringExtra("bookid"));
    }
}
