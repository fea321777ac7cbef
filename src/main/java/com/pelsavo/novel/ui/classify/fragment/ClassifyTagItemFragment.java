/*
 * Shows one category channel as a single vertical list that stacks a banner, a grid of category
 * entries and rows of tags, each driven by its own sub adapter inside a vlayout DelegateAdapter.
 * newInstance puts the channel and an optional starting list into the arguments, and initData
 * reads them, pads the list, builds the three sub adapters and asks the presenter for tags. If no
 * starting list was passed, initData also shows an error view and asks the presenter for the
 * categories. Presenter callbacks bindClassify and addItemTags refill classifyList and
 * tagItemLists and notify the matching adapter.
 */
package com.pelsavo.novel.ui.classify.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.renlemex.base.factory.CreatePresenter;
import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.classify.ClassifyBean;
import com.pelsavo.novel.bean.classify.ClassifyItemTagBean;
import com.pelsavo.novel.bean.classify.ClassifyListBean;
import com.pelsavo.novel.bean.classify.ClassifyTypeBean;
import com.pelsavo.novel.bean.home.HomeClassTypeBean;
import com.pelsavo.novel.customview.book.NetWorkErrorView;
import com.pelsavo.novel.customview.home.v2.OtherBannerView;
import com.pelsavo.novel.customview.vp.MyDefaultItemAnimator;
import com.pelsavo.novel.pagereader.utils.ScreenUtils;
import com.pelsavo.novel.precenter.classify.ClassifyPrecenter;

import app.share.base.ui.BaseFragment;
import app.support.UserUtils;
import app.novel.module.adapter.banner.BannerAdapter;
import app.novel.module.adapter.classify.ListAdapter;
import app.novel.module.adapter.classify.TagAdapter;
import app.common.ui.adapter.holder.ItemViewHolder;
import app.novel.module.view.classify.ClassifyTagView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 分类的标签页
 */
@CreatePresenter(ClassifyPrecenter.class)
public class ClassifyTagItemFragment extends BaseFragment<ClassifyTagView, ClassifyPrecenter> implements ClassifyTagView {

    @BindView(R.id.recyclerview)
    public RecyclerView recyclerView;

    public DelegateAdapter delegateAdapter;

    public List<DelegateAdapter.Adapter> adapters;

    /**
     * The three view type values are distinct so each sub adapter's cells can be told apart in the
     * shared pool.
     */
    public int bannerViewType = 1;

    public int listViewType = 2;

    public int tagViewType = 3;

    public ListAdapter listAdapter;

    public TagAdapter tagAdapter;

    public OtherBannerView banner;

    /**
     * 1 until the banner has been given its data on first bind, then 2.
     */
    public int bannerState = 1;

    /**
     * Read from the arguments in initData and passed as a string to every presenter request and
     * both data adapters.
     */
    public int channel = 0;

    public ArrayList<ClassifyListBean> classifyList = new ArrayList<>();

    /**
     * Each addItemTags call appends one inner list, so this grows by one entry per call.
     */
    public ArrayList<ArrayList<ClassifyItemTagBean>> tagItemLists = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_classify_tag_item_layout;
    }

    @Override
    public void complete() {
        super.complete();

        hideLoading();
        hideErrorView();
    }

    @Override
    public Class getFragmentClass() {
        return ClassifyTagItemFragment.class;
    }

    @Override
    public void bindClassify(ClassifyBean bean) {
        // Only the first type's list is used; with a null bean or no types the grid is cleared and
        // left empty.
        hideErrorView();
        hideLoading();
        classifyList.clear();
        if (bean != null && bean.getType().size() > 0) {
            ClassifyTypeBean typeBean = bean.getType().get(0);
            classifyList.addAll(typeBean.getList());
        }

        // Pads the grid with empty beans to a multiple of 3: 4 entries gives 4 % 3 = 1, so two are
        // added for 6; 5 gives one more for 6; 0 stays 0.
        if (classifyList.size() > 0 && classifyList.size() % 3 != 0) {

            if (classifyList.size() % 3 == 1) {
                classifyList.add(new ClassifyListBean());
                classifyList.add(new ClassifyListBean());
            } else if (classifyList.size() % 3 == 2) {
                classifyList.add(new ClassifyListBean());
            }
        }

        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void addItemTags(ArrayList<ClassifyItemTagBean> tags) {
        // Rows are appended, not replaced, so calling this twice with the same tags shows them
        // twice.
        tagItemLists.add(tags);
        // tagAdapter is only set in initData; before that the row is stored and shown once the
        // adapter is built.
        if (tagAdapter != null) {
            tagAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        hideLoading();
        // Tapping the error view retries only the category request; tags are not reloaded.
        showErrorView(new NetWorkErrorView(getContext()), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoading();
                hideErrorView();
                getPresenter().loadClassify(channel + "");
            }
        });
    }

    @Override
    public void onHomeTypes(ArrayList<HomeClassTypeBean> types) {

    }

    public static ClassifyTagItemFragment newInstance(int channel, ArrayList<ClassifyListBean> list) {
        ClassifyTagItemFragment classifyItemFragment = new ClassifyTagItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("channel", channel);
        // The list goes in as a Serializable, so initData casts it back to ArrayList; a null list
        // is allowed.
        bundle.putSerializable("list", list);
        classifyItemFragment.setArguments(bundle);
        return classifyItemFragment;
    }

    @Override
    public void initData() {
        channel = getArguments().getInt("channel");

        adapters = new LinkedList<>();

        //创建VirtualLayoutManager对象
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContext());

        //设置给RecyclerView
        recyclerView.setLayoutManager(layoutManager);

        //设置回收复用池
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // The shared pool keeps up to 100 of the list grid cells for reuse.
        viewPool.setMaxRecycledViews(listViewType, 100);

        //设置适配器给RecyclerView
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        recyclerView.setAdapter(delegateAdapter);

        recyclerView.setItemAnimator(new MyDefaultItemAnimator());

        // Entries passed at creation fill the grid right away, with no network request.
        ArrayList<ClassifyListBean> list = (ArrayList<ClassifyListBean>) getArguments().getSerializable("list");

        if (list != null) {
            classifyList.addAll(list);
        }

        // With no starting entries, the error view is shown at once as the placeholder while
        // loadClassify runs; bindClassify hides it when data arrives.
        if (classifyList.size() == 0) {
            showErrorView(new NetWorkErrorView(getContext()), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showLoading();
                    hideErrorView();
                    getPresenter().loadClassify(channel + "");
                }
            });
            getPresenter().loadClassify(channel + "");
        }

        // Same padding to a multiple of 3 as in bindClassify, applied to the starting list.
        if (classifyList.size() > 0 && classifyList.size() % 3 != 0) {

            if (classifyList.size() % 3 == 1) {
                classifyList.add(new ClassifyListBean());
                classifyList.add(new ClassifyListBean());
            } else if (classifyList.size() % 3 == 2) {
                classifyList.add(new ClassifyListBean());
            }
        }

        BannerAdapter bannerAdapter = new BannerAdapter(getContext(), new LinearLayoutHelper(), R.layout.other_banner, 1, bannerViewType) {
            @Override
            public void onBindViewHolder(ItemViewHolder itemViewHolder, int i) {
                super.onBindViewHolder(itemViewHolder, i);

                banner = itemViewHolder.getView(R.id.homebanner_view2);

                // Onbind runs again whenever the banner scrolls back into view; the state flag
                // makes setData run only on the first bind.
                if (bannerState == 1) {
                    bannerState = 2;

                    banner.setData(channel, 3);
                }
            }
        };

        // Two columns when the user picked two-column mode, otherwise three; the list is still
        // padded to a multiple of 3 either way.
        int size = 2;
        if (!UserUtils.isTwoColumnMode(getApplicationContext())) {
            size = 3;
        }
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(size);
        gridLayoutHelper.setMargin(ScreenUtils.dpToPx(16), ScreenUtils.dpToPx(16), ScreenUtils.dpToPx(16), ScreenUtils.dpToPx(16));
        gridLayoutHelper.setVGap(ScreenUtils.dpToPx(24));//设置控件之间的竖直间距
        gridLayoutHelper.setHGap(ScreenUtils.dpToPx(10));//设置控件之间的水平间距

        listAdapter = new ListAdapter(getContext(), gridLayoutHelper, R.layout.fragment_classify_list_list_item_layout, classifyList, listViewType, channel + "");

        LinearLayoutHelper tagHelper = new LinearLayoutHelper();
        tagHelper.setMargin(ScreenUtils.dpToPx(15), 0, ScreenUtils.dpToPx(15), ScreenUtils.dpToPx(16));
        tagAdapter = new TagAdapter(getContext(), tagHelper, R.layout.classify_tag_item_layout, tagItemLists, tagViewType, channel + "");

        // The order added here is the order on screen: banner on top, grid in the middle, tags at
        // the bottom.
        adapters.add(bannerAdapter);
        adapters.add(listAdapter);
        adapters.add(tagAdapter);

        delegateAdapter.setAdapters(adapters);

        // Tags are always requested, whether or not categories came from the arguments.
        getPresenter().loadTags(channel + "");
    }
}
