/*
 * Launches MainActivity through MainActivityTest's helper and lets the main looper run four
 * seconds of simulated time, so the pager's pages and the drawer's list exist. It then checks two
 * ways off the main screen: a type-3 welfare action sent through WelfareActions returns the pager
 * to page 0, and a click on the drawer list's first row starts BookHistoryActivity. After each
 * test, tearDown finishes every activity through MainActivityTest.
 */
package com.pelsavo.novel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.pelsavo.novel.ui.shelf.activity.BookHistoryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.welfare.action.WelfareActions;

@RunWith(RobolectricTestRunner.class)
public class MainActivityWelfareTest {

    public MainActivity start() {
        MainActivity main = MainActivityTest.launch();
        // the pages come at the 50 ms step, the drawer's mine page after 3 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return main;
    }

    @After
    public void tearDown() {
        MainActivityTest.finishAll();
    }

    @Test
    public void bridgeType3SwitchesToTheFirstPage() {
        MainActivity main = start();
        // Moves off page 0 first, so the assertion can only pass if the action changed the page.
        main.vp.setCurrentItem(2);
        WelfareActions.handleWelfareAction(main, "{\"type\":3}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, main.vp.getCurrentItem());
    }

    @Test
    public void drawerRowOpensTheHistoryPage() {
        MainActivity main = start();
        ViewGroup rows = main.findViewById(R.id.mine_list);
        rows.getChildAt(0).performClick(); // 阅读历史
        shadowOf(Looper.getMainLooper()).idle();
        Intent next;
        // Started intents queue up in order, so this drains them until one names
        // BookHistoryActivity; if none does, next ends as null and the assertion fails.
        do {
            next = shadowOf(main).getNextStartedActivity();
        } while (next != null && !BookHistoryActivity.class.getName().equals(next.getComponent().getClassName()));
        assertNotNull(next);
    }
}
