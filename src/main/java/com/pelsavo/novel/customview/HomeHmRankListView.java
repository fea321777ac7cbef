/*
 * A home-page ranking block with a fixed three-page ViewPager2 and a matching title strip. setData
 * always builds the same three ranking pages, indexed 0 to 2, and passes the titles and pager to
 * the tab strip. Swipes keep the strip in step and post a PageSelectedEvent. Like the book-list
 * block, it sizes the pager once in onLoaded and can report whether its pages have been detached.
 */
package com.pelsavo.novel.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.pelsavo.novel.R;
import com.pelsavo.novel.ui.home.HmHomeHotFragment;
import com.pelsavo.novel.ui.home.HomeHmRankListFragment;
import com.pelsavo.novel.utils.other.UIUtils;

import app.novel.main.adapter.pager.MyPagerAdapter;
import app.novel.main.event.home.PageSelectedEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * Description:  新版首页排行榜
 */
public class HomeHmRankListView extends LinearLayout {
    public Context context;
    public ViewPager2 vp;
    public HomeHmSlidTabLayout mTabLayout;
    public MyPagerAdapter myPagerAdapter;
    public ArrayList<Fragment> fragments = new ArrayList<>();


    public HmHomeHotFragment homeHotFragment;

    public HomeHmRankListView(Context context, HmHomeHotFragment homeHotFragment) {
        super(context);
        this.context = context;
        this.homeHotFragment = homeHotFragment;
        init();
    }


    private void init() {
        LayoutInflater.from(context).inflate(R.layout.home_hm_rank_layout,this);
        vp = findViewById(R.id.vp_home_new_rank);
        vp.setId(R.id.home_book_list_vp);
        mTabLayout = findViewById(R.id.tl_home_new_rank);
        // Keeps the highlighted tab in step with swipes and posts the new page index on the
        // default EventBus.
        vp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mTabLayout.selected(position);
                EventBus.getDefault().post(new PageSelectedEvent(position));
            }
        });
        // The adapter is given this fragments list itself, and setData refills that same list, so
        // the field must not be replaced with a new one.
        myPagerAdapter = new MyPagerAdapter(homeHotFragment, fragments);
        vp.setAdapter(myPagerAdapter);


    }

    /**
     * Returns true when the list is empty or when any page is null, detached or not added.
     */
    public boolean isFragmentsDetachedOrDestroyed() {
        if(fragments!=null&&fragments.size()>0) {
            for (Fragment fragment:fragments
            ) {
                if(fragment==null||fragment.isDetached()||!fragment.isAdded()){
                    return true;
                }
            }
            return false;
        }else{
            return true;
        }
    }

    public boolean isSetHeight = false;

    public void onLoaded(int homeHmRankHeight) {
        if (vp==null){
            return;
        }
        //由于是局部蚌刷新 只有第一次加载的时候需要设置高度快遍历处理
        if(isSetHeight){
            return;
        }else {
            isSetHeight=true;
        }
        // Uses the same height formula as the book-list block: two image heights, four 12dp gaps,
        // two 14sp lines and half of 16dp.
        int h=UIUtils.getHomeImageHeight()*2+UIUtils.getDp_12()*4+(UIUtils.getSp_14()*2+UIUtils.getDp_16()/2);
        LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, h);
        vp.setLayoutParams(layoutParams);
    }


    /**
     * 设置数据
     */
    public void setData() {
        // Both lists are refilled, so a second call replaces the three pages.
        titles.clear();
        fragments.clear();
        titles.add("推荐榜");
        titles.add("完本榜");
        titles.add("热门榜");
        for (int i = 0; i < titles.size() ; i++) {
             // The page index i is the ranking kind, so 0, 1 and 2 line up with the three titles
             // above.
             fragments.add(HomeHmRankListFragment.newInstance(i ,homeHotFragment.tabIndex));
        }
        vp.setOffscreenPageLimit(3);
        mTabLayout.setTitles(titles);
        mTabLayout.setViewPager(vp);
        myPagerAdapter.notifyDataSetChanged();
    }

    /**
     * Though declared last, this field is initialized before the constructor body runs, so setData
     * can use it.
     */
    public ArrayList<String> titles = new ArrayList<>();
}
