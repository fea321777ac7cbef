/*
 * Builds a bare activity with a HomeHmSlidTabLayout above a three-page ViewPager2, binds the two
 * and sets three titles. It then checks the tab strip: there is one child per title with that
 * title's text, and the first tab starts in the selected color. A tap on the third tab moves the
 * pager to page 2, gives that tab the selected color at 18sp and turns the first tab back to the
 * plain color.
 */
package com.pelsavo.novel.customview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.pelsavo.novel.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeHmSlidTabLayoutTest {

    @Test
    public void showsTitlesAndATapSelectsTheTabAndMovesThePager() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        HomeHmSlidTabLayout tabs = new HomeHmSlidTabLayout(activity, Robolectric.buildAttributeSet().build());
        ViewPager2 pager = new ViewPager2(activity);
        // The adapter makes empty, full-size pages; only its count of three matters, so a tap on
        // tab index 2 has a page to move to.
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View page = new View(parent.getContext());
                page.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                return new RecyclerView.ViewHolder(page) {};
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        root.addView(tabs);
        // A fixed height of 600px gives the pager room to lay out inside the vertical root; -1 is
        // MATCH_PARENT.
        root.addView(pager, new LinearLayout.LayoutParams(-1, 600));
        activity.setContentView(root);
        tabs.setViewPager(pager);
        tabs.setTitles(new ArrayList<>(Arrays.asList("热门榜", "推荐榜", "完本榜")));
        // Runs the posted layout work so that the strip's RecyclerView has created all three tab
        // views before they are read.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView strip = tabs.findViewById(R.id.recylerview_slid_tablay1);
        assertEquals(3, strip.getChildCount());
        assertEquals("推荐榜", ((TextView) strip.getChildAt(1).findViewById(R.id.tv_slid_tab)).getText().toString());
        int selected = activity.getResources().getColor(R.color.c2b3138);
        int plain = activity.getResources().getColor(R.color.c989fa6);
        assertEquals(selected, ((TextView) strip.getChildAt(0)).getCurrentTextColor());

        strip.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, pager.getCurrentItem());
        TextView third = (TextView) strip.getChildAt(2);
        assertEquals(selected, third.getCurrentTextColor());
        // getTextSize is in pixels; dividing by scaledDensity turns it back into sp, so 54px at a
        // scaled density of 3 gives 18.
        assertEquals(18f, third.getTextSize() / activity.getResources().getDisplayMetrics().scaledDensity, 0.01f);
        assertEquals(plain, ((TextView) strip.getChildAt(0)).getCurrentTextColor());
    }
}
