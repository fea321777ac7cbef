/*
 * Shows one home-page section as a single lead book in a vertical list above the remaining books
 * in a horizontal strip. initView reads the section arguments, wires both RecyclerViews, shows the
 * cached list for the section and then asks the presenter for fresh data. The presenter answers
 * through onBookListLoaded or showError, and complete hides the loading state. showBooks refills
 * both lists in place and chooses between the empty view and the content. Exposure reports go out
 * when either list stops scrolling or a HomeDataEvent arrives, and a HomeRefreshEvent reloads the
 * section.
 */
package com.pelsavo.novel.ui.home;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renlemex.base.factory.CreatePresenter;
import com.renlemex.base.util.SmLog;
import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.book.BookItemBean;
import com.pelsavo.novel.customview.book.EmptyView;
import com.pelsavo.novel.customview.book.NetWorkErrorView;
import com.pelsavo.novel.customview.home.v2.RecyclerViewAtViewPager2;
import com.pelsavo.novel.precenter.home.v2.HomeBookListPrecenter;
import com.pelsavo.novel.utils.book.EventUtils;
import com.pelsavo.novel.utils.other.MyCacheUtils;
import com.pelsavo.novel.utils.user.AppEventHttpUtils;

import module.kit.base.core.BaseFragment;
import app.home.adapter.NewBookAdapter;
import app.home.adapter.OneBookAdapter;
import module.novel.app.event.HomeRefreshEvent;
import module.novel.app.event.home.HomeDataEvent;
import module.novel.app.event.home.ShowStateEvent;
import module.novel.app.mvp.contract.home.HomeBookListView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * CreatePresenter ties this view to HomeBookListPrecenter, the type getPresenter returns here, and
 * the fragment implements the HomeBookListView callbacks that presenter answers through.
 */
@CreatePresenter(HomeBookListPrecenter.class)
public class HomeHmBookListFragment extends BaseFragment<HomeBookListView, HomeBookListPrecenter> implements
        HomeBookListView {

    @BindView(R.id.recylerview_home_book_list1)
    public RecyclerView recyclerView1;
    @BindView(R.id.recylerview_home_book_list2)
    public RecyclerViewAtViewPager2 recyclerView2;
    @BindView(R.id.error_home_book_list)
    public NetWorkErrorView netWorkErrorView;
    public OneBookAdapter listAdapter;
    public NewBookAdapter tabAdapter;

    public String classId;
    public int sectionIndex;
    /**
     * headBooks and bookItems are the same list objects handed to listAdapter and tabAdapter, so
     * they must be changed in place and followed by notifyDataSetChanged, never reassigned.
     */
    public ArrayList<BookItemBean> headBooks = new ArrayList<>();
    public ArrayList<BookItemBean> bookItems = new ArrayList<>();
    public int tabPosition = 0;
    /**
     * Passed to every exposure report along with a book list, and emptied before a refresh reload.
     */
    public ArrayList<String> bookIds = new ArrayList<>();
    public HomeHmBookListFragment() {
        super();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_book_list_layout;
    }

    /**
     * initView reads these id, index and tab arguments back, so a fragment created without them
     * fails there on getArguments.
     */
    public static HomeHmBookListFragment newInstance(String id, int index, int tab) {
        HomeHmBookListFragment fragment = new HomeHmBookListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putInt("index", index);
        bundle.putInt("tab", tab);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        classId = getArguments().getString("id");
        sectionIndex = getArguments().getInt("index");
        tabPosition = getArguments().getInt("tab");
        // Paired with the unregister in onDestroy; EventBus rejects registering the same
        // subscriber twice, so this must run once per fragment instance.
        EventBus.getDefault().register(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView1.setLayoutManager(layoutManager);
        // tabPosition reaches both adapters as a string, so tab 1 is passed as "1".
        listAdapter = new OneBookAdapter(getContext(), headBooks, tabPosition + "");
        recyclerView1.setAdapter(listAdapter);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(mContext);
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView2.setLayoutManager(layoutManager1);

        // Each list reports the exposure of its own books when it stops scrolling.
        initScrollListeners();

        tabAdapter = new NewBookAdapter(getContext(), bookItems, tabPosition + "");
        recyclerView2.setAdapter(tabAdapter);

        // The cached list for this section is shown first, then the loading state, and the network
        // result later replaces it through onBookListLoaded.
        showBooks(MyCacheUtils.getHomeClassListData(sectionIndex + ""));

        showLoading();
        getPresenter().loadBookList(classId, sectionIndex + "");

        // Tapping the error view repeats the same request with the same class id and section.
        netWorkErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().loadBookList(classId, sectionIndex + "");
            }
        });
    }

    public final void initScrollListeners() {
        recyclerView1.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Exposure is reported once per scroll gesture, not per frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    EventUtils.appEventShow(22, headBooks, bookIds, tabPosition);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        recyclerView2.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    EventUtils.appEventShow(22, bookItems, bookIds, tabPosition);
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
        // Runs when the presenter finishes a request, so loading is hidden after both success and
        // failure.
        hideLoading();
    }

    @Override
    public void showError(String error) {
        super.showError(error);
        SmLog.info("newhome====获取书单数据失败==" + error);
        // The error view appears only when no lead book is on screen; cached or earlier books stay
        // visible after a failed reload.
        if (headBooks.size() == 0) {
            netWorkErrorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBookListLoaded(ArrayList<BookItemBean> beans) {
        showBooks(beans);
        // Only section 0 writes the cache, under the key "0", the same string form initView uses
        // when reading it.
        if (sectionIndex == 0) {
            MyCacheUtils.saveHomeClassListData(beans, sectionIndex + "");
        }
    }

    /**
     * The list is replaced rather than appended, so a refresh never duplicates entries. The empty
     * view shows only when there is no book at all.
     */
    public final void showBooks(ArrayList<BookItemBean> beans) {
        headBooks.clear();
        bookItems.clear();
        // the first book goes to the vertical list, the rest to the horizontal one
        for (int z = 0; z < beans.size(); z++) {
            if (beans.size() > 0 && z == 0) {
                headBooks.add(beans.get(0));
            }
            if (beans.size() > 0 && z > 0) {
                bookItems.add(beans.get(z));
            }
        }
        SmLog.info("newhome====获取书单数据成功==" + sectionIndex + "=====" + bookItems.size());
        listAdapter.notifyDataSetChanged();
        tabAdapter.notifyDataSetChanged();
        // Any result, even an empty one, hides the error view; the empty view below then covers
        // the no-book case.
        netWorkErrorView.setVisibility(View.GONE);

        // Sections other than 0 report the ids of every received book, including the lead book.
        if (sectionIndex != 0)
            AppEventHttpUtils.eventHome(5,
                    AppEventHttpUtils.getBookItemIds(beans), tabPosition + "");
        if (headBooks.size() == 0) {
            showEmptyView(new EmptyView(getContext(), "暂无数据"));
        } else {
            hideEmptyView();
            // Posted only when the section has books.
            EventBus.getDefault().post(new ShowStateEvent(2, 0));
        }
    }

    /**
     * Runs on the main thread, so reading the adapter lists here does not race with showBooks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventData(HomeDataEvent homeDataEvent) {
        if (homeDataEvent != null) {
            EventUtils.appEventShow(22, bookItems, bookIds, tabPosition);
            EventUtils.appEventShow(22, headBooks, bookIds, tabPosition);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refshData(HomeRefreshEvent update) {
        if (update != null) {
            if (getPresenter() != null) {
                // bookIds is emptied before the reload, so later exposure reports start from an
                // empty id list.
                bookIds.clear();
                getPresenter().loadBookList(classId, sectionIndex + "");
            }
        }
    }

    @Override
    public Class getFragmentClass() {
        return HomeHmBookListFragment.class;
    }

    @Override
    public void onResume() {
        super.onResume();
        SmLog.info("--------------------ssssss");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the registration made in initView so the bus no longer delivers events to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
