/*
 * A three-tab bottom bar whose Lottie icons and labels switch between selected and unselected
 * images and colors. init fills parallel lists of icons, labels and drawable ids by tab position
 * and then styles tab 0. A click on a tab layout calls select with that tab's index, which
 * restyles all three tabs, notifies the registered listener and then hides the last-read view. The
 * listener is set after construction, so the initial select in init notifies no one.
 */
package com.pelsavo.novel.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.pelsavo.novel.R;
import com.pelsavo.novel.utils.book.ShowLastTimeReadUtils;

import java.util.ArrayList;

public class MainTabView extends LinearLayout implements View.OnClickListener{
    public LottieAnimationView iv1;
    public LottieAnimationView iv2;
    public LottieAnimationView iv4;
    public TextView tv1;
    public TextView tv2;
    public TextView tv4;
    public RelativeLayout lay1;
    public LinearLayout lay2;
    public LinearLayout lay4;
    /**
     * resids and selectorResIds are indexed like ivs and tvs; the middle tab, index 1, has 0 in
     * both lists instead of a drawable.
     */
    public ArrayList<Integer> resids = new ArrayList<>();
    public ArrayList<Integer> selectorResIds = new ArrayList<>();
    public ArrayList<LottieAnimationView> ivs = new ArrayList<>();
    public ArrayList<TextView> tvs = new ArrayList<>();
    public MainSelectLinster mainSelectLinster;

    public Context context;

    public MainTabView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public MainTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        LayoutInflater.from(context).inflate(R.layout.main_tab_layout, this);
        iv1 = findViewById(R.id.main_tab_iv1);
        iv2 = findViewById(R.id.main_tab_iv2);
        iv4 = findViewById(R.id.main_tab_iv4);
        tv1 = findViewById(R.id.main_tab_tv1);
        tv2 = findViewById(R.id.main_tab_tv2);
        tv4 = findViewById(R.id.main_tab_tv4);
        lay1 = findViewById(R.id.main_lay1);
        lay2 = findViewById(R.id.main_lay2);
        lay4 = findViewById(R.id.main_lay4);
        // The order here fixes the tab indices: iv1 and tv1 are 0, iv2 and tv2 are 1, iv4 and tv4
        // are 2, matching the indices onClick sends for lay1, lay2 and lay4.
        ivs.add(iv1);
        ivs.add(iv2);
        ivs.add(iv4);
        tvs.add(tv1);
        tvs.add(tv2);
        tvs.add(tv4);
        lay1.setOnClickListener(this);
        lay2.setOnClickListener(this);
        lay4.setOnClickListener(this);
        addImage();
        // At this point index is still -1 and the drawable lists are filled, so this call always
        // styles tab 0; mainSelectLinster is still null, so nothing is notified.
        select(0);
    }

    private void addImage() {
        resids.add(R.drawable.tab_home_default);
        resids.add(0);
        resids.add(R.drawable.tab_bookshelf_default);
        selectorResIds.add(R.drawable.tab_home_selected);
        selectorResIds.add(0);
        selectorResIds.add(R.drawable.tab_bookshelf_selected);
    }



    private void setSelect(LottieAnimationView lottieAnimationView,int res, TextView tv) {
        tv.setTextColor(context.getResources().getColor(R.color.fe7033));
        lottieAnimationView.setImageResource(res);
    }

    private void setNoselect(LottieAnimationView lottieAnimationView, int res, TextView tv) {
        lottieAnimationView.setImageResource(res);
        tv.setTextColor(context.getResources().getColor(R.color.c989fa6));
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.main_lay1){
            select(0);
        } else if (v.getId()==R.id.main_lay2){
            select(1);
        } else if (v.getId()==R.id.main_lay4){
            select(2);
        }
        // Runs after every click, including a click on the tab that is already shown.
        ShowLastTimeReadUtils.getInstance().hideView();
    }
    /**
     * Only stored by setPositionTag and not read anywhere in this class.
     */
    public int positionTag = 1;
    public void setPositionTag(int positionTag){
        this.positionTag = positionTag;
    }

    /**
     * Index of the current tab, 0 to 2, and -1 until init's first select styles the tabs.
     */
    public int index = -1;

    /**
     * 未下标取图片
     *
     * @param index
     */
    public void select(int index) {
        // Only a repeat of index 0 returns early. With index 0, select(0) returns at once, but
        // with index 2, select(2) restyles the tabs and notifies the listener again.
        if (this.index != index || index != 0) {
            this.index = index;
        } else {
            return;
        }
        // The listener fires once, inside the matching iteration; an index outside 0 to 2
        // unselects every tab and notifies no one.
        for (int i = 0; i < ivs.size(); i++) {
            if (i == index) {
                setSelect(ivs.get(i), selectorResIds.get(i), tvs.get(i));
                if (mainSelectLinster != null) {
                    mainSelectLinster.select(index);
                }
            } else {
                setNoselect(ivs.get(i), resids.get(i), tvs.get(i));
            }
        }
    }

    public void setMainSelectLinster(MainSelectLinster mainSelectLinster) {
        this.mainSelectLinster = mainSelectLinster;
    }

    public interface MainSelectLinster {
        void select(int index);
    }

    public void hideRed() {
    }

    public void showRed() {
    }

    public void setRedviewVisiable(int visiable) {
    }
}
