/*
 * Checks two reading-screen overlays hosted in a bare AppCompatActivity. ReadGoldDialogUtils
 * queues reward notices and shows them one at a time in a single dialog. ShowLastTimeReadUtils
 * adds a continue-reading bar for the book id stored under "lasttimeread".
 */
package com.pelsavo.novel.utils.book;

import static com.pelsavo.novel.TestHelper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.book.CollBookBean;
import com.pelsavo.novel.bean.book.GoldDialogData;
import com.pelsavo.novel.pagereader.db.BookRepository;
import com.renlemex.common.utils.AppReadFiled;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReadOverlaysTest {
    public AppCompatActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void goldNoticesQueueAndEachClosesAfterThreeSeconds() {
        // The second show call arrives while the first notice is up, so it waits; list holds the
        // current and pending notices and drops one as each closes.
        ReadGoldDialogUtils utils = new ReadGoldDialogUtils(activity);
        utils.show(new GoldDialogData("30", ReadGoldDialogUtils.GOLD_TYPE));
        utils.show(new GoldDialogData("0.5", ReadGoldDialogUtils.RED_ENVELOPES_TYPE));
        // GOLD_TYPE with 30 renders as +30金币, and RED_ENVELOPES_TYPE with 0.5 later renders as
        // +0.5元红包.
        assertEquals("+30金币", utils.dialog.tvPrice.getText().toString());
        long start = System.currentTimeMillis();
        idleUntil(() -> utils.list.size() == 1);
        // At least 2900 ms must pass before the first notice leaves, just under three seconds to
        // allow for timer slack.
        assertTrue(System.currentTimeMillis() - start >= 2900);
        // The same dialog stays open and switches to the next notice instead of closing between
        // them.
        assertTrue(utils.dialog.isShowing());
        assertEquals("+0.5元红包", utils.dialog.tvPrice.getText().toString());
        idleUntil(() -> utils.list.isEmpty());
        assertFalse(utils.dialog.isShowing());
    }

    @Test
    public void aStoredLastReadBookShowsTheBarUntilHidden() {
        CollBookBean book = new CollBookBean();
        book._id = "1003";
        book.name = "旧书";
        BookRepository.getInstance().saveNewCollBook(book);
        AppReadFiled.getInstance().saveString(activity, "lasttimeread", "1003");
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        // Clearing the static singleton makes getInstance build a fresh helper, so state left by
        // another test cannot affect isShow.
        ShowLastTimeReadUtils.showLastTimeReadUtils = null;
        ShowLastTimeReadUtils utils = ShowLastTimeReadUtils.getInstance();

        utils.sowLastTimeRead(activity, parent);
        assertTrue(utils.isShow());
        assertEquals("继续阅读《旧书》", ((TextView) parent.findViewById(R.id.tv_name_last_read)).getText().toString());
        utils.hideView();
        // hideView removes the bar from the parent it was added to, leaving the FrameLayout empty.
        assertEquals(0, parent.getChildCount());
        assertFalse(utils.isShow());
    }
}
