/*
 * Shows one home channel tab as a single RecyclerView built from stacked vlayout row adapters: a
 * rank row, divider lines, a hidden more-title row, a horizontal guess row, a class-type list, a
 * hot title, the selected book list and a footer title. initViews registers with EventBus and
 * reads the tab index. It builds and loads at once only when the tab matches the stored preference
 * index. Other tabs build and load later, from onFragmentVisible or a MainTabEvent, through the
 * two-step delayed loader. requestData starts five presenter loads, and the view callbacks below
 * fill the shared lists and notify the matching adapter. pageNum is shared by pull-up paging,
 * refresh, complete and setSelectedBooks.
 */
package com.pelsavo.novel.ui.home;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.google.gson.Gson;
import com.renlemex.base.factory.CreatePresenter;
import com.renlemex.base.util.BaseUiUtils;
import com.renlemex.base.util.SmLog;
import com.renlemex.common.QqjInitInfoHelper;
import com.renlemex.common.utils.AppReadFiled;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.pelsavo.novel.MainActivity;
import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.book.BookItemBean;
import com.pelsavo.novel.bean.home.HomeClassTypeBean;
import com.pelsavo.novel.customview.book.NetWorkErrorView;
import com.pelsavo.novel.customview.vp.MyDefaultItemAnimator;
import com.pelsavo.novel.pagereader.utils.ScreenUtils;
import com.pelsavo.novel.precenter.HomeHmHotPrecenter;
import com.pelsavo.novel.utils.StateHelper;
import com.pelsavo.novel.utils.book.EventUtils;
import com.pelsavo.novel.utils.other.MyCacheUtils;
import com.pelsavo.novel.utils.other.TypefaceUtils;
import com.pelsavo.novel.utils.time.SubstepDelayedLoad;
import com.pelsavo.novel.utils.user.AppEventHttpUtils;

import app.share.lib.base.BaseMvpFragment;
import app.share.lib.event.MessageEvent;
import app.home.adapter.ChaseAdapter;
import app.home.adapter.HomeBookListAdapter;
import app.home.adapter.HomeRankListAdapter;
import app.home.adapter.HotSelectedAdapter;
import app.home.core.adapter.layout.SingleItemAdapter;
import app.home.core.adapter.layout.title.TitleAdapter;
import app.home.core.event.page.ChannelRefreshEvent;
import app.home.core.event.MainTabEvent;
import app.home.core.event.ReloadEvent;
import app.home.core.event.page.ScrollEvent;
import app.home.core.event.page.ScrollFirstItemEvent;
import app.home.core.event.page.ScrollStateEvent;
import app.home.core.event.StateEvent;
import app.home.core.view.HomeHotView;
import app.common.ui.adapter.holder.ItemViewHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 首页  推荐
 */
@CreatePresenter(HomeHmHotPrecenter.class)
public class HmHomeHotFragment extends BaseMvpFragment<HomeHotView, HomeHmHotPrecenter> implements HomeHotView {
    //返回一个顶层，类型为2
    private int titleViewType = 2;
    //返回是追更
    private int chaseViewType = 3;
    private int rankViewType = 8;
    /**
     * Shared by all three divider rows, so the RecyclerView can recycle divider views between
     * them.
     */
    private int lineViewType = 4;
    //精彩推荐标题
    private int moreTitleViewType = 11;
    //分类列表
    private int classTypeViewType = 6;
    //精选列表
    private int selectedViewType = 7;
    /**
     * View type for the footer title row.
     */
    private int footerViewType = 12;
    //传递过来的index
    public int tabIndex = 0;
    /**
     * Passed to EventUtils.appEventShow when scrolling stops, and emptied by refreshAll.
     */
    private ArrayList<String> channelNames = new ArrayList<>();
    /**
     * Runs the chained steps that scheduleLoad sets up, each after the delay given there.
     */
    private SubstepDelayedLoad delayedLoad = new SubstepDelayedLoad();
    //当前页码
    private int pageNum = 1;
    //猜你还想读，追更列表
    private ArrayList<BookItemBean> guessBooks = new ArrayList<>();
    /**
     * Created in initViews; buildAdapters installs the whole row list into it with setAdapters.
     */
    private DelegateAdapter delegateAdapter;
    //猜你还想读列表适配器
    private ChaseAdapter guessAdapter;
    //适配器集合
    private List<DelegateAdapter.Adapter> adapters;
    //标题
    private TitleAdapter titleAdapter;
    //类型列表适配器
    private HomeBookListAdapter classTypeAdapter;
    /**
     * These three views are assigned by HmHomeHotFragment_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.homehead_view)
    ClassicsHeader classicsHeader;
    @BindView(R.id.home_hot_recycler)
    RecyclerView recyclerView;
    //下滚刷新的
    @BindView(R.id.home_hot_refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Set to 1 by each setGuessBooks call; the guess row's scroll listener moves it to 2 the first
     * time it reports a book.
     */
    private int loadState = 1;
    private HotSelectedAdapter selectedAdapter;
    /**
     * Backing list of selectedAdapter; setSelectedBooks clears it on page 1 and appends every
     * page.
     */
    private ArrayList<BookItemBean> selectedBooks = new ArrayList<>();

    /**
     * Holds at most one entry, the latest non-empty class type list, because setClassTypes clears
     * it before adding.
     */
    private ArrayList<ArrayList<HomeClassTypeBean>> classTypeLists = new ArrayList<>();
    /**
     * Stored preference tab, read in initViews; tabs equal to it build and load at start, the
     * others wait until shown.
     */
    private int pageIndex = 0;
    /**
     * Only read for tab 0 in mainEvent, where it stops a MainTabEvent of type 2 from loading that
     * tab a second time.
     */
    private boolean initialLoaded = false;
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_home_hot_layout;
    }

    /**
     * Step 1 builds adapters unless they are built already: the preference tab builds them in
     * initViews, and any tab on its first load. Step 2 always requests data.
     */
    private void scheduleLoad() {
        delayedLoad.delayed(1).run(new Runnable() {
            @Override
            public void run() {
                // A tab equal to pageIndex was built in initViews, and a non-empty list means an
                // earlier build; calling buildAdapters again would append a second full set of
                // rows.
                if (pageIndex == tabIndex || !adapters.isEmpty()) {
                    return;
                }
                buildAdapters();
            }
        }).delayed(10).run(new Runnable() {
            @Override
            public void run() {
                requestData();
            }
        }).start();
    }

    /**
     * Builds every row adapter and installs them in one go. The adapters list is never cleared, so
     * scheduleLoad calls this only while it is empty.
     */
    private void buildAdapters() {
        //第一行推荐位
        ArrayList<HomeClassTypeBean> topLists = new ArrayList<>();
        // One empty bean gives the rank row a data list of size one.
        topLists.add(new HomeClassTypeBean());
        MarginLayoutHelper helper = new LinearLayoutHelper();
        // 8dp left and right margins, converted to pixels for the current screen.
        helper.setMargin(BaseUiUtils.dpToPx(getContext(), 8), 0, BaseUiUtils.dpToPx(getContext(), 8), 0);
        HomeRankListAdapter homeRankListAdapter = new HomeRankListAdapter(this, getContext(), helper, R.layout.home_vlayout_hm_book_list, topLists, rankViewType);
        //第二行，分割线
        LinearLayoutHelper lineHelper = new LinearLayoutHelper();
        SingleItemAdapter lineAdapter = new SingleItemAdapter(getContext(), lineHelper, R.layout.home_vlayout_line, 1, lineViewType);
        LinearLayoutHelper hotHelper = new LinearLayoutHelper();
        // Every divider position needs its own adapter instance, because each entry in the
        // adapters list takes one place in the row order.
        SingleItemAdapter lineAdapter2 = new SingleItemAdapter(getContext(), hotHelper, R.layout.home_vlayout_line, 1, lineViewType);
        SingleItemAdapter lineAdapter3 = new SingleItemAdapter(getContext(), new LinearLayoutHelper(), R.layout.home_vlayout_line, 1, lineViewType);
        MarginLayoutHelper bottomHelper = new LinearLayoutHelper();
        bottomHelper.setMarginBottom(ScreenUtils.dpToPx(12));
        // Bound to classTypeLists, which setClassTypes refills before notifying this adapter.
        classTypeAdapter = new HomeBookListAdapter(this, getActivity(),bottomHelper, R.layout.home_vlayout_book_list, classTypeLists, classTypeViewType);
        //热门推荐
        MarginLayoutHelper helper2 = new LinearLayoutHelper();
        helper2.setMargin(0, ScreenUtils.dpToPx(10), 0, 0);
        // Title row that shows 热门推荐 with 16dp left padding and the title typeface, set on every
        // bind.
        SingleItemAdapter hotAdapter = new SingleItemAdapter(getContext(), helper2, R.layout.home_vlayout_v2_title, 1, titleViewType) {
            @Override
            public void onBindViewHolder(ItemViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                //设置左边距
                holder.getView(R.id.home_v2_title_tv).setPadding(ScreenUtils.dpToPx(16), 0, 0, 0);
                holder.setText(R.id.home_v2_title_tv,"热门推荐");
                TypefaceUtils.setTitleTtf(HmHomeHotFragment.this.getContext(),holder.getView(R.id.home_v2_title_tv));

            }
        };
        MarginLayoutHelper selectedLayoutHelper = new LinearLayoutHelper();
        // The left and right margins scale with MainActivity.headerHeight, as read at the moment
        // the rows are built.
        selectedLayoutHelper.setMargin(MainActivity.headerHeight * 15, 0, MainActivity.headerHeight * 15, 0);

        selectedAdapter = new HotSelectedAdapter(getContext(), selectedLayoutHelper, selectedBooks, R.layout.hm_home_selected_item_layout, selectedViewType);
        selectedAdapter.setSelectedIndex(tabIndex);
        // Footer row; setSelectedBooks sets its state to 1 and onLoadEmpty sets it to 2.
        titleAdapter = new TitleAdapter(getContext(), new LinearLayoutHelper(), R.layout.loadtitle_titletv_layout, 1, footerViewType);
        LinearLayoutHelper moreHelper = new LinearLayoutHelper();
        //--------------精彩推荐更多布局-------------
        SingleItemAdapter moreAdapter = new SingleItemAdapter(getContext(), moreHelper, R.layout.home_vlayout_more_title, 1, moreTitleViewType) {
            @Override
            public void onBindViewHolder(ItemViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                holder.itemView.setTag(2);
                holder.getView(R.id.home_more_title_tv).setVisibility(View.GONE);
            }
        };
        LinearLayoutHelper chaseLayoutHelper = new LinearLayoutHelper();
        SingleItemAdapter chaseLayoutAdapter = new SingleItemAdapter(getContext(), chaseLayoutHelper, R.layout.home_chase_vlayout, 1, chaseViewType) {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onBindViewHolder(ItemViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                holder.itemView.setTag(3);
                //追更
                RecyclerView lv = holder.getView(R.id.chese_vhlayout_lv);
                // Each bind sets a new horizontal layout manager, a new scroll listener and a new
                // ChaseAdapter on the inner list.
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                lv.setLayoutManager(layoutManager);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    lv.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                        @Override
                        public void onScrollChange(View view, int i, int i1, int i2, int i3) {
                            // Reports the book four places after the first visible one. For
                            // example, with the first visible position at 2 it checks
                            // guessBooks[6]. An index past the end throws, and the catch below
                            // ignores it.
                            int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
                            if (firstItemPosition >= 0) {
                                try {
                                    // A showtag of 1 marks a book as already reported. On the
                                    // first report after setGuessBooks, loadState is 1, so the tag
                                    // goes back to 0 and loadState becomes 2. That book can
                                    // therefore be reported again on a later scroll, and the event
                                    // is sent in both cases.
                                    if (guessBooks.get(firstItemPosition + 4).getShowtag() == 0) {
                                        guessBooks.get(firstItemPosition + 4).setShowtag(1);
                                        if (loadState== 1){
                                        loadState = 2;
                                        guessBooks.get(firstItemPosition + 4).setShowtag(0);
                                        }
                                        AppEventHttpUtils.eventHome(2, guessBooks.get(firstItemPosition + 4).getId() + "", tabIndex + "");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }
                // The new adapter shares guessBooks, which is then refilled from
                // MyCacheUtils.getGuessData, so the row always starts from the cached guess list.
                guessAdapter = new ChaseAdapter(context, guessBooks);
                lv.setAdapter(guessAdapter);
                guessBooks.clear();
                guessBooks.addAll(MyCacheUtils.getGuessData());
                if (guessAdapter != null)
                guessAdapter.notifyDataSetChanged();
            }
        };
        // Rows appear top to bottom in the order they are added here.
        adapters.add(homeRankListAdapter);
        adapters.add(lineAdapter);
        adapters.add(moreAdapter);
        adapters.add(chaseLayoutAdapter);
        adapters.add(lineAdapter2);
        adapters.add(classTypeAdapter);
        adapters.add(lineAdapter3);
        adapters.add(hotAdapter);
        adapters.add(selectedAdapter);
        adapters.add(titleAdapter);
        delegateAdapter.setAdapters(adapters);
        // Loading stays visible until complete, showError or a MainTabEvent hides it.
        showLoading();
    }

    @Override
    public void initFragment() {
        initViews();
    }

    @Override
    public void onFragmentVisible() {
        //判断点击的是不是当前的pageIndex
        if (pageIndex != tabIndex) {
            showLoading();
            // The reload starts again from the first page, which replaces the selected list.
            pageNum = 1;
            scheduleLoad();
        }
        //是否首页加载
        if (tabIndex == 0 && pageIndex!=0){
            // Tab 0 was just scheduled here, so a later MainTabEvent of type 2 must not load it
            // again.
            initialLoaded = true;
        }
    }

    private void initViews() {
        EventBus.getDefault().register(this);
        // The index is put into the arguments by newInstance and becomes tabIndex for every
        // request and event.
        tabIndex = getArguments().getInt("index");
        // Must exist before buildAdapters or scheduleLoad runs, because both use it and
        // scheduleLoad checks whether it is empty.
        adapters = new LinkedList<>();
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Allows up to 100 recycled views of the rank row.
        viewPool.setMaxRecycledViews(rankViewType, 100);
        // The true flag makes the delegate keep each sub-adapter's own item view type, which is
        // why each row gets an explicit view type id.
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        recyclerView.setAdapter(delegateAdapter);
        //设置动画
        recyclerView.setItemAnimator(new MyDefaultItemAnimator());
        //下拉刷新初始化
        classicsHeader.setArrowResource(R.mipmap.home_refresh);
        classicsHeader.setAccentColor(getResources().getColor(R.color.c989fa6));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //刷新逻辑实现
                refreshAll();
            }
        });
        //设置上拉加载时的监听
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //上拉加载的实现
                pageNum += 1;
                getPresenter().loadJingxuanList(tabIndex, pageNum);
            }
        });
        pageIndex = QqjInitInfoHelper.getInstance().getPreference(getContext());
        SmLog.info("kkkkkkkkkkkkk===pageIndex==="+String.valueOf(pageIndex) +"========index="+String.valueOf(tabIndex));
        //解决fragment重合的问题
        if (tabIndex == pageIndex) {
            SmLog.info("kkkkkkkkkkkkk===pageIndex=gggggggg==");
            // The preference tab builds and loads at once, and scheduleLoad's first step then
            // skips building for it.
            buildAdapters();
            scheduleLoad();
        }
        // When the preference is 0, tab 0 loads above, so the flag blocks a second load from
        // MainTabEvent; other tabs never read it.
        if (pageIndex==0 ) {
            initialLoaded = true;
        }
        bindScrollListener(layoutManager);
    }

    private void requestData() {
        // No request is sent while the presenter is missing; step 2 of scheduleLoad can run after
        // a delay.
        if (getPresenter() != null) {
            //首位热推
            getPresenter().loadRankList(tabIndex + "");
            //分类列表
            getPresenter().loadBookClassList(tabIndex + "");
            //精品推荐
            getPresenter().loadJingxuanList(tabIndex, pageNum);
            getPresenter().loadClassTypes(tabIndex + "");
            // 猜你还想读
            getPresenter().loadGuessLike(tabIndex + "");
        }
    }

    private void refreshAll() {
        channelNames.clear();
        // Going back to page 1 makes setSelectedBooks replace the selected list and makes complete
        // scroll back to the top.
        pageNum = 1;
        requestData();
        // Tells other subscribers about the reload, with ReloadEvent 1 and StateEvent 0.
        EventBus.getDefault().post(new ReloadEvent(1));
        EventBus.getDefault().post(new StateEvent(0));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chanRefreshBg(ChannelRefreshEvent event) {
        if (event == null) return;
        if (event.type == 1) {
            // Compares against pageIndex, the stored preference read in initViews, and not against
            // tabIndex.
            if (event.pageIndex == pageIndex) {
                classicsHeader.setArrowResource(R.mipmap.icon_write_refresh);
                classicsHeader.setAccentColor(getResources().getColor(R.color.ffffff));
            }
        }
    }

    @Override
    public void complete() {
        super.complete();
        // Only a first-page result scrolls to the top; load-more pages keep the current position.
        if (pageNum == 1) {
            recyclerView.scrollToPosition(0);
        }
        if (refreshLayout != null) {
            // Both indicators are finished because either a pull-down refresh or a pull-up load
            // may have started the request.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        hideLoading();
        hideEmptyView();
    }

    @Override
    public Class getFragmentClass() {
        return HmHomeHotFragment.class;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainEvent(MainTabEvent event) {
        if (event == null) {
            return;
        }
        // Type 2 loads tab 0 once, type 3 scrolls any tab to the top, and every other case,
        // including type 2 on other tabs, only hides loading.
        if (event.getType() == 2 && tabIndex == 0) {
            if (initialLoaded) {
                return;
            }
            initialLoaded = true;
            showLoading();
            scheduleLoad();
        } else if (event.getType() == 3) {
            recyclerView.scrollToPosition(0);
        } else {
            hideLoading();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        hideLoading();
    }

    @Override
    public void setClassTypes(ArrayList<HomeClassTypeBean> classTypeBeans) {
        // An empty result keeps the class types that were already shown.
        if (classTypeBeans.size() > 0) {
            classTypeLists.clear();
            classTypeLists.add(classTypeBeans);
            if (classTypeAdapter!=null) classTypeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setClassTypesEmpty(ArrayList<HomeClassTypeBean> classTypeBeans) {

    }

    @Override
    public void showError(String error) {
        hideLoading();
        NetWorkErrorView errorView = new NetWorkErrorView(getContext());
        // Tapping the error view shows loading again and calls refreshAll, which reloads
        // everything from page 1.
        showErrorView(errorView, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoading();
                hideErrorView();
                refreshAll();
            }
        });
    }

    @Override
    public void setSelectedBooks(ArrayList<BookItemBean> list) {
        if (pageNum == 1) {
            selectedBooks.clear();
        }
        // Books are only appended once the rows exist. Before buildAdapters runs, the list stays
        // as cleared on page 1.
        if (selectedAdapter != null) {
            selectedBooks.addAll(list);
            selectedAdapter.notifyDataSetChanged();
        }
        if (titleAdapter != null)
            titleAdapter.setState(1);
    }

    @Override
    public void setGuessBooks(ArrayList<BookItemBean> list) {
        if (list != null) {
            // The new list is saved and shown only when its JSON differs from the string stored
            // under zhuicailist.
            if (!new Gson().toJson(list).equals(AppReadFiled.getInstance().getString(getContext(), "zhuicailist"))) {
                MyCacheUtils.saveGuessData(list);
                guessBooks.clear();
                guessBooks.addAll(list);
                if (guessAdapter != null) {
                    guessAdapter.notifyDataSetChanged();
                }
            }
            // Reset on every non-null result, so the guess row's next report resets the book's tag
            // once more.
            loadState = 1;
            // With more than five books, the first four are reported, because subList(0, 4) covers
            // indexes 0 to 3. A list of five or fewer reports nothing here.
            if (list.size() > 5) {
                AppEventHttpUtils.eventHome(2, AppEventHttpUtils.getBookItemIds(list.subList(0, 4)),tabIndex+"" );
            }
        }
    }

    @Override
    public void setBookListEmpty(ArrayList<BookItemBean> list) {

    }

    @Override
    public void onLoadEmpty() {
        if (titleAdapter != null)
            titleAdapter.setState(2);
    }

    /**
     * initViews reads back the index argument as tabIndex.
     */
    public static HmHomeHotFragment newInstance(int index, String channel) {
        HmHomeHotFragment fragment = new HmHomeHotFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putString("channel", channel);
        fragment.setArguments(bundle);
        return fragment;
    }

    //滑动监听
    private void bindScrollListener(VirtualLayoutManager layoutManager) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops, reports the selected books shown for this tab and posts
                // ScrollStateEvent 1.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    EventUtils.appEventShow(21, selectedBooks,channelNames,tabIndex );
                    EventBus.getDefault().post(new ScrollStateEvent(1));
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
                // Posts the current first visible position with this tab's index on every scroll
                // callback.
                EventBus.getDefault().post(new ScrollEvent(2, "", tabIndex,firstItemPosition));

                // Only a downward scroll of more than 1 pixel counts. The flag is saved and the
                // message posted only while StateHelper still reports no home scroll.
                if (dy > 1) {
                    //有滑动
                    //判断首页是否已滑动过
                    if (!StateHelper.isScrollHome(getContext())) {
                        //保存首页已有滑动
                        AppReadFiled.getInstance().saveInt(getContext(), "dongyixtag", 1);
                        EventBus.getDefault().post(new MessageEvent("mine_have_scroll_home"));
                    }
                }
                try {
                    //首页列表首行是否在不可见区域
                    firstItemPosition = layoutManager.findFirstVisibleItemPosition();
                    // Position 0 is the rank row, the first adapter added in buildAdapters.
                    if (firstItemPosition >= 1) {
                        //不可见
                        EventBus.getDefault().post(new ScrollFirstItemEvent(2));
                    } else {
                        //可见
                        EventBus.getDefault().post(new ScrollFirstItemEvent(1));
                    }
                } catch (Exception e) {
                    e.toString();
                }
            }
        });
    }
}
