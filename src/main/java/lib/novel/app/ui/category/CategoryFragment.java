/*
 * Builds the category screen from the classify data the presenter loads. initData finds the pager
 * and tab strip, shows loading and asks for the data. bindClassify then makes one page and one
 * title per type, in matching order, and attaches them only once. A failed load shows a network
 * error view, and a tap on it retries the same request. The tag and home-type callbacks of the
 * view contract do nothing here.
 */
package lib.novel.app.ui.category;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.pelsavo.novel.R;
import com.pelsavo.novel.customview.book.NetWorkErrorView;
import com.pelsavo.novel.precenter.classify.ClassifyPrecenter;
import com.pelsavo.novel.ui.classify.fragment.ClassifyRankItemFragment;
import com.pelsavo.novel.ui.classify.fragment.ClassifyTagItemFragment;
import com.renlemex.base.factory.CreatePresenter;

import app.novel.module.view.classify.ClassifyTagView;
import app.novel.module.adapter.home.ChannelPagerAdapter;
import app.share.base.ui.BaseFragment;
import com.pelsavo.novel.bean.classify.ClassifyBean;
import com.pelsavo.novel.bean.classify.ClassifyItemTagBean;
import com.pelsavo.novel.bean.classify.ClassifyTypeBean;
import com.pelsavo.novel.bean.home.HomeClassTypeBean;
import java.util.ArrayList;

/**
 * The category page: one ClassifyTagItemFragment per channel of the classify data, under a tab
 * strip; made with withRank() a last "排行榜" page follows (the classify screen).
 */
@CreatePresenter(ClassifyPrecenter.class)
public class CategoryFragment extends BaseFragment<ClassifyTagView, ClassifyPrecenter> implements ClassifyTagView {
    public ViewPager viewPager;
    public SlidingTabLayout tabLayout;
    public final ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Factory for the variant with the rank page; plain construction leaves the arguments null,
     * and bindClassify reads that as no rank page.
     */
    public static CategoryFragment withRank() {
        CategoryFragment fragment = new CategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("rank", true);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_category_layout;
    }

    @Override
    public void initData() {
        viewPager = (ViewPager) findView(R.id.category_vp);
        tabLayout = (SlidingTabLayout) findView(R.id.category_tab);
        showLoading();
        // The reply arrives through bindClassify or showError.
        getPresenter().loadClassify("");
    }

    @Override
    public void bindClassify(ClassifyBean bean) {
        hideLoading();
        // Loading is hidden in every case, but only the first usable reply binds; a pager that
        // already has an adapter, a null bean or a null type list is ignored.
        if (viewPager.getAdapter() != null || bean == null || bean.getType() == null) return;
        ArrayList<String> titles = new ArrayList<>();
        fragments.clear();
        for (ClassifyTypeBean type : bean.getType()) {
            // The channel string goes through Integer.parseInt, so it must hold a decimal integer.
            fragments.add(ClassifyTagItemFragment.newInstance(Integer.parseInt(type.getChannel()), type.getList()));
            titles.add(type.getName());
        }
        if (getArguments() != null && getArguments().getBoolean("rank")) {
            fragments.add(new ClassifyRankItemFragment());
            titles.add("排行榜");
        }
        // every channel page stays, so none builds its views and data a second time
        viewPager.setOffscreenPageLimit(fragments.size());
        // Titles and fragments line up by index. For example, three types plus the rank page give
        // four pages, titled in the same order.
        viewPager.setAdapter(new ChannelPagerAdapter(getChildFragmentManager(), fragments, titles));
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void showError(String msg) {
        hideLoading();
        showErrorView(new NetWorkErrorView(getContext()), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry removes the error view and runs the same load as initData.
                hideErrorView();
                showLoading();
                getPresenter().loadClassify("");
            }
        });
    }

    @Override
    public void addItemTags(ArrayList<ClassifyItemTagBean> tags) {
    }

    @Override
    public void onHomeTypes(ArrayList<HomeClassTypeBean> types) {
    }
}
