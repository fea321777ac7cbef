/*
 * Shows a ranking section as a two-column grid of up to eight books. initView reads index and tab,
 * wires the grid, shows the cached list stored under index and then calls loadRank(tab, index).
 * Results come back through showRankList and failures through showError. showBooks refills the
 * grid list in place, numbers the top three books and posts the first one as a TopBookEvent.
 * Exposure reports go out when the grid stops scrolling or on a HomeDataEvent, and a
 * HomeRefreshEvent reloads the ranking.
 */
package com.pelsavo.novel.ui.home;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renlemex.base.factory.CreatePresenter;
import com.renlemex.base.util.SmLog;
import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.book.BookItemBean;
import com.pelsavo.novel.customview.book.EmptyView;
import com.pelsavo.novel.customview.book.NetWorkErrorView;
import com.pelsavo.novel.customview.home.v2.RecyclerViewAtViewPager2;
import com.pelsavo.novel.precenter.HmRankDataPresenter;
import com.pelsavo.novel.utils.book.EventUtils;
import com.pelsavo.novel.utils.other.MyCacheUtils;
import com.pelsavo.novel.utils.user.AppEventHttpUtils;

import module.kit.base.core.BaseFragment;
import app.home.adapter.BookRankAdapter;
import module.novel.app.event.HomeRefreshEvent;
import module.novel.app.event.TopBookEvent;
import module.novel.app.event.home.HomeDataEvent;
import module.novel.app.event.home.ShowStateEvent;
import lib.novel.core.contract.RankView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(HmRankDataPresenter.class)
public class HomeHmRankListFragment extends BaseFragment<RankView, HmRankDataPresenter>
        implements RankView {

    @BindView(R.id.recylerview_home_book_list2)
    public RecyclerViewAtViewPager2 recyclerView2;
    @BindView(R.id.error_home_book_list)
    public NetWorkErrorView netWorkErrorView;
    public BookRankAdapter gridAdapter;

    public int index;
    /**
     * The same list object gridAdapter displays, so it is only cleared and refilled, never
     * replaced.
     */
    public ArrayList<BookItemBean> books = new ArrayList<>();
    public int tab = 0;
    public ArrayList<String> bookIds = new ArrayList<>();

    public HomeHmRankListFragment() {
        super();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_book_list_layout;
    }

    public static HomeHmRankListFragment newInstance(int index, int tab) {
        HomeHmRankListFragment fragment = new HomeHmRankListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putInt("tab", tab);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        index = getArguments().getInt("index");
        tab = getArguments().getInt("tab");
        EventBus.getDefault().register(this);

        // Two spans per row, matching the two-column ordering built in showBooks.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        recyclerView2.setLayoutManager(layoutManager);

        initScrollListener();

        gridAdapter = new BookRankAdapter(getContext(), books, index, tab);
        recyclerView2.setAdapter(gridAdapter);

        // Cached books for this index are shown before the ranking request, which later replaces
        // them through showRankList.
        showBooks(MyCacheUtils.getHomeClassListData(index + ""));
        showLoading();
        getPresenter().loadRank(tab, index);

        netWorkErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().loadRank(tab, index);
            }
        });
    }

    public final void initScrollListener() {
        recyclerView2.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Exposure is reported when the grid settles.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    EventUtils.appEventShow(22, books, bookIds, tab);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    public void complete() {
        super.complete();
        hideLoading();
    }

    @Override
    public void showRankList(ArrayList<BookItemBean> beans) {
        // Loading is hidden as soon as the ranking arrives, before the grid is refilled.
        hideLoading();
        showBooks(beans);
    }

    @Override
    public void showError(String error) {
        super.showError(error);
        hideLoading();
        SmLog.info("newhome====获取书单数据失败==" + error);
        // The error view shows only when the grid is empty; books already shown stay after a
        // failed reload.
        if (books.size() == 0) {
            netWorkErrorView.setVisibility(View.VISIBLE);
        }
    }

    public final void showBooks(ArrayList<BookItemBean> beans) {
        books.clear();
        // Fewer than 8 books leave the grid empty and show the empty view. Only the first 8 of a
        // longer list are shown.
        if (beans.size() >= 8) {
            // tag the top three and interleave the first eight into two grid columns
            beans.get(0).setNumTag(1);
            beans.get(1).setNumTag(2);
            beans.get(2).setNumTag(3);
            // With ten books b0 to b9 the list becomes [b0, b4, b1, b5, b2, b6, b3, b7]; the grid
            // fills row by row, so the left column reads b0 to b3 and the right b4 to b7, and b8
            // and b9 are dropped.
            books.add(beans.get(0));
            books.add(beans.get(4));
            books.add(beans.get(1));
            books.add(beans.get(5));
            books.add(beans.get(2));
            books.add(beans.get(6));
            books.add(beans.get(3));
            books.add(beans.get(7));

            // Posted only when at least eight books arrived, carrying the number-one book.
            EventBus.getDefault().post(new TopBookEvent(beans.get(0)));
        }

        gridAdapter.notifyDataSetChanged();
        netWorkErrorView.setVisibility(View.GONE);

        // Sections other than 0 report the ids of every received book, not only the eight shown.
        if (index != 0)
            AppEventHttpUtils.eventHome(5,
                    AppEventHttpUtils.getBookItemIds(beans), tab + "");
        if (books.size() == 0) {
            showEmptyView(new EmptyView(getContext(), "暂无数据"));
        } else {
            hideEmptyView();
            EventBus.getDefault().post(new ShowStateEvent(2, 0));
        }
    }

    /**
     * Runs on the main thread and reports the books currently in the grid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventData(HomeDataEvent homeDataEvent) {
        if (homeDataEvent != null) {
            EventUtils.appEventShow(22, books, bookIds, tab);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refshData(HomeRefreshEvent update) {
        if (update != null) {
            if (getPresenter() != null) {
                // bookIds is emptied before reloading with the same tab and index.
                bookIds.clear();
                getPresenter().loadRank(tab, index);
            }
        }
    }

    @Override
    public Class getFragmentClass() {
        return HomeHmRankListFragment.class;
    }

    @Override
    public void onResume() {
        super.onResume();
        SmLog.info("--------------------ssssss");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the registration made in initView so no events reach the destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
