/*
 * A horizontal tab strip built from a RecyclerView whose TabAdapter renders the titles list and
 * reports taps back through selected. The host block calls setTitles to refill the shared list and
 * setViewPager to link its pager. After that, a tap moves the pager and a pager swipe, through the
 * host's page callback, calls selected to highlight and scroll the strip.
 */
package com.pelsavo.novel.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.pelsavo.novel.R;

import app.home.adapter.TabAdapter;

import java.util.ArrayList;

public class HomeHmSlidTabLayout extends LinearLayout  implements TabAdapter.OnTabSelectListener {
    public Context context;
    public RecyclerView recyclerView1;
    public TabAdapter textAdapter;
    public int selectColor;
    public ViewPager2 viewPager;
    public int unSelectColor;
    public int selectSize = 20;
    public int unSelectSize = 16;
    public ArrayList<String> titles = new ArrayList<>();

    /**
     * This constructor does not call init, so recyclerView1 and textAdapter stay null, and
     * selected, setColor, setTextSize and setTitles need a view built with one of the attribute
     * constructors.
     */
    public HomeHmSlidTabLayout(Context context) {
        super(context);
        this.context=context;
    }

    private void init(AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.slid_tab_layout, this);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TabTxtLayout);
            // Indexes 0 and 1 of the TabTxtLayout styleable hold the selected and unselected
            // colors; each falls back to a color resource when the attribute is unset.
            selectColor = typedArray.getColor(0, getResources().getColor(R.color.c2b3138));
            unSelectColor = typedArray.getColor(1, getResources().getColor(R.color.c989fa6));
                if (typedArray != null) {
                    typedArray.recycle();
                }
        }
        recyclerView1 = findViewById(R.id.recylerview_slid_tablay1);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView1.setLayoutManager(linearLayoutManager);
        // The adapter holds this titles list itself, which is why setTitles clears and refills it
        // instead of assigning a new list.
        textAdapter = new TabAdapter(context,titles);
        textAdapter.setListener(this);
        recyclerView1.setAdapter(textAdapter);
    }

    @Override
    public void selected(int position) {
        if (viewPager != null) {
            // Moving the pager fires the host's page callback, which in turn calls selected again
            // with the same position.
            viewPager.setCurrentItem(position);
        }
        // Tabs 0 to 2 keep the strip at its start; from 3 on, the strip scrolls until that tab is
        // visible. For example, selected(5) scrolls to position 5, while selected(2) scrolls to 0.
        if(position>=3){
            recyclerView1.scrollToPosition(position) ;
        }else if(position<3){
            recyclerView1.scrollToPosition(0);
        }
        textAdapter.setSelectPosition(position);
    }

    public void setColor(int selectColor, int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        textAdapter.setColor(selectColor, unSelectColor);
    }

    public void setTextSize(int selectSize, int unSelectSize){
        this.selectSize = selectSize;
        this.unSelectSize = unSelectSize;
        textAdapter.setTextSize(selectSize, unSelectSize);
    }

    public void setTitles(ArrayList<String> titles){
        // The list is refilled in place, so titles the caller passes in are copied and later
        // changes to the caller's list do not reach the adapter.
        this.titles.clear();
        this.titles.addAll(titles);
        textAdapter.notifyDataSetChanged();
    }

    public void setViewPager(ViewPager2 viewPager) {
        this.viewPager = viewPager;
    }

    public HomeHmSlidTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        init(attrs);
    }

    public HomeHmSlidTabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        init(attrs);
    }
}
