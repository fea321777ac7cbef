/*
 * Shows a ranked book list loaded by HmRankDataPresenter into a refreshable RecyclerView. initData
 * registers for EventBus, binds the adapter to the shared books list and starts the first load
 * with the loading view shown; pulling down starts the same load. The presenter delivers the list
 * through showRankList, while a RankRefreshEvent closes the loading view and the refresh header.
 * The EventBus registration ends in onDestroyView.
 */
package com.pelsavo.novel.ui.classify.fragment;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.BindView;
import com.pelsavo.novel.R;
import com.pelsavo.novel.precenter.HmRankDataPresenter;
import com.renlemex.base.factory.CreatePresenter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.pelsavo.novel.bean.book.BookItemBean;
import app.home.adapter.BookRankAdapter;
import app.share.base.ui.BaseFragment;
import lib.novel.core.contract.RankView;
import lib.novel.core.event.RankRefreshEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * The classify screen's rank page: the recommend board of every channel, pulled down to reload.
 */
@CreatePresenter(HmRankDataPresenter.class)
public class ClassifyRankItemFragment extends BaseFragment<RankView, HmRankDataPresenter> implements RankView {
    @BindView(R.id.recyclerview_classify_rank)
    public RecyclerView recyclerView;
    @BindView(R.id.refresh_classify_rank)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.refresh_dead_classify_rank)
    public ClassicsHeader classicsHeader;
    /**
     * The adapter holds this same list, so it is refilled in place rather than replaced.
     */
    public ArrayList<BookItemBean> books = new ArrayList<>();
    public BookRankAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_classify_rank_item_layout;
    }

    @Override
    public void initData() {
        // Registered before the first load so the RankRefreshEvent that ends it is not missed.
        EventBus.getDefault().register(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BookRankAdapter(getContext(), books, 0, 0);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                getPresenter().loadRank(0, 0);
            }
        });
        showLoading();
        // The first load uses the same arguments, 0 and 0, as every pull-down.
        getPresenter().loadRank(0, 0);
    }

    @Override
    public void showRankList(ArrayList<BookItemBean> list) {
        books.clear();
        books.addAll(list);
        // the top three are highlighted
        for (int i = 0; i < books.size(); i++) books.get(i).setNumTag(i + 1);
        adapter.notifyDataSetChanged();
    }

    /**
     * Every rank load ends with this event, answered or not.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRankRefresh(RankRefreshEvent event) {
        // Ends both the first load's loading view and any pull-down refresh, whichever started the
        // load.
        hideLoading();
        refreshLayout.finishRefresh();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
