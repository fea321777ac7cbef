/*
 * A home-page block that pairs a horizontal title strip with a ViewPager2 holding one book-list
 * page per category. setData rebuilds the categories, pages and titles, then hands the titles and
 * the pager to the tab strip. Page swipes update the tab strip and post a PageSelectedEvent, while
 * taps on the strip move the pager through the tab strip's own selected. onLoaded fixes the pager
 * height once, and isFragmentsDetachedOrDestroyed reports whether the pages need rebuilding.
 */
package com.pelsavo.novel.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.home.HomeClassTypeBean;
import com.pelsavo.novel.ui.home.HmHomeHotFragment;
import com.pelsavo.novel.ui.home.HomeHmBookListFragment;
import com.pelsavo.novel.utils.other.UIUtils;

import app.novel.main.adapter.pager.MyPagerAdapter;
import app.novel.main.event.home.PageSelectedEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * Description:  新版首页底部的刷新布局
 */
public class HomeHmBookListView extends LinearLayout {
    public ViewPager2 vp;
    public HomeHmSlidTabLayout mTabLayout;
    public MyPagerAdapter myPagerAdapter;
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public Context context;


    public HmHomeHotFragment homeHotFragment;
    public ArrayList<HomeClassTypeBean> list = new ArrayList<>();
    public ArrayList<String> titles = new ArrayList<>();

    public HomeHmBookListView(Context context, HmHomeHotFragment homeHotFragment) {
        super(context);
        this.context = context;
        this.homeHotFragment = homeHotFragment;
        init();
    }


    private void init() {
        // Inflating with this as root attaches the layout's children directly to this
        // LinearLayout, so findViewById works right after.
        LayoutInflater.from(context).inflate(R.layout.home_hm_book_list_layout,this);
        vp = findViewById(R.id.vp_home_new_rank);
        vp.setId(R.id.home_book_list_vp);
        mTabLayout = findViewById(R.id.tl_home_new_rank);
        // Swiping to a page highlights the matching tab and broadcasts the new index on the
        // default EventBus.
        vp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mTabLayout.selected(position);
                EventBus.getDefault().post(new PageSelectedEvent(position));
            }
        });
        // The adapter holds this same fragments list; setData refills it and then notifies, so
        // the field must not be replaced with a new list.
        myPagerAdapter = new MyPagerAdapter(homeHotFragment, fragments);
        vp.setAdapter(myPagerAdapter);


    }

    /**
     * Returns true when there are no pages yet or when any page is null, detached or not added, so
     * callers can treat an empty view and a view with stale pages the same way.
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

    /**
     * Runs its sizing only once per view, because isSetHeight is set on the first call that finds
     * the pager.
     */
    public void onLoaded(int homeHmRankHeight) {
        if (vp==null){
            return;
        }
        //由于是局部蚌刷新， 只有第一次加载的时候需要设置高度快遍历处理
        if(isSetHeight){
            return;
        }else {
            isSetHeight=true;
        }
        // The height is two image heights, four 12dp gaps, two 14sp lines and half of 16dp. For
        // example, with an image height of 300 px, 36 px for 12dp, 42 px for 14sp and 48 px for
        // 16dp, this gives 600 + 144 + 84 + 24 = 852 px.
        int h=UIUtils.getHomeImageHeight()*2+UIUtils.getDp_12()*4+(UIUtils.getSp_14()*2+UIUtils.getDp_16()/2);
        LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, h);
        vp.setLayoutParams(layoutParams);
    }


    /**
     * 设置数据
     *
     * @param listBeans
     */
    public void setData(ArrayList<HomeClassTypeBean> listBeans) {
        // An empty list returns before clearing, so the pages from the previous call stay on
        // screen.
        if(listBeans.size()==0){
            return;
        }
        list.clear();
        list.addAll(listBeans);
        // Pages and titles are refilled too, so each call replaces the ones that already exist.
        fragments.clear();
        titles.clear();
        for (int i = 0; i < list.size(); i++) {
             // Each page gets the category id, its index and the hot fragment's current tabIndex,
             // read at the moment of this call.
             fragments.add(HomeHmBookListFragment.newInstance(list.get(i).getId() ,i ,homeHotFragment.tabIndex));
            titles.add(list.get(i).getName());
        }
        // Up to three pages on each side of the current one are kept alive rather than recreated
        // while swiping.
        vp.setOffscreenPageLimit(3);
        mTabLayout.setTitles(titles);
        mTabLayout.setViewPager(vp);
        // Notify comes last, after the shared fragments list has been fully refilled, so the
        // adapter sees the new page count.
        myPagerAdapter.notifyDataSetChanged();
    }


}
