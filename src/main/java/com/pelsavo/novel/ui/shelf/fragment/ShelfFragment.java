package com.pelsavo.novel.ui.shelf.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.base.ComBaseBean;
import com.pelsavo.novel.bean.book.CollBookBean;
import com.pelsavo.novel.bean.book.ShelBookBean;
import com.pelsavo.novel.customview.book.ReadTaskItemBean;
import com.pelsavo.novel.http.HttpCall;
import com.pelsavo.novel.http.HttpCallLinster;
import com.pelsavo.novel.http.HttpContents;
import com.pelsavo.novel.pagereader.db.BookRepository;
import com.pelsavo.novel.pagereader.utils.ScreenUtils;

import app.share.base.ui.BaseFragment;
import app.shelf.adapter.EmptyShelfAdapter;
import app.shelf.adapter.ReadTaskAdapter;
import app.shelf.adapter.ShelfAdapter;
import com.renlemex.base.mvp.BasePresenter;

import lib.kit.base.event.QqjBaseEvent;
import modules.novelapp.main.event.BookEvent;
import modules.novelapp.main.event.ShelfEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

/**
 * The shelf page: the reading-task bar (when there are tasks), the user's books (stored ones first,
 * then those only the server has) with the add tile last, and the empty tip when there is no book.
 */
public class ShelfFragment extends BaseFragment<Object, BasePresenter<Object>> {
    /**
     * The page MainActivity starts the shelf with; kept for the page.
     */
    public static int startTab;
    public RecyclerView recyclerView;
    public final ArrayList<ShelBookBean> books = new ArrayList<>();
    /**
     * The server's shelf as last answered.
     */
    public ArrayList<ShelBookBean> serverBooks = new ArrayList<>();
    public final ArrayList<ReadTaskItemBean> tasks = new ArrayList<>();
    /**
     * The task bar's one row, present only while there are tasks.
     */
    public final ArrayList<String> taskRow = new ArrayList<>();
    public ReadTaskAdapter readTaskAdapter;
    public ShelfAdapter shelfAdapter;
    public EmptyShelfAdapter emptyAdapter;

    /**
     * The shelf is the same whatever page MainActivity shows, so the tab is not needed.
     */
    public static ShelfFragment newInstance(int tab) {
        return new ShelfFragment();
    }

    public static void setStartTab(int tab) {
        startTab = tab;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shelf_layout;
    }

    @Override
    public void initData() {
        recyclerView = (RecyclerView) findView(R.id.shelf_recyclerview);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // False: the sub-adapters do not share item view types.
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, false);
        recyclerView.setAdapter(delegateAdapter);

        // The bar's rows come from taskRow, which holds one placeholder only while there are
        // tasks, so the bar vanishes with an empty task list.
        readTaskAdapter = new ReadTaskAdapter(getContext(), new LinearLayoutHelper(), R.layout.shelf_read_task_layout, taskRow, 1, tasks);
        // Three columns with 16 dp around the grid and between cells.
        GridLayoutHelper grid = new GridLayoutHelper(3);
        int gap = ScreenUtils.dpToPx(16);
        grid.setMargin(gap, gap, gap, gap);
        grid.setHGap(gap);
        grid.setVGap(gap);
        shelfAdapter = new ShelfAdapter(getContext(), grid, books);
        // ShowBooks sets its itemCount to 1 only for an empty shelf.
        emptyAdapter = new EmptyShelfAdapter(getContext(), new LinearLayoutHelper(), R.layout.shelf_empty_layout, 0, 1);
        // Order on the page: task bar, then book grid, then empty tip.
        delegateAdapter.setAdapters(Arrays.<DelegateAdapter.Adapter>asList(readTaskAdapter, shelfAdapter, emptyAdapter));
        EventBus.getDefault().register(this);
    }

    /**
     * The first resume loads the page; a later one (back from a book) reloads it when it is shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Books is empty only before the first showBooks, since showBooks always adds the add
        // tile.
        if (books.isEmpty() || getUserVisibleHint()) reload();
    }

    /**
     * MainActivity's pager shows the page: it reloads, as books may have been read elsewhere.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A null recyclerView means initData has not run, so the adapters showBooks uses do not
        // exist yet.
        if (isVisibleToUser && recyclerView != null) reload();
    }

    public void reload() {
        // Stored books show at once, with the last server list; each answer then redraws its part.
        showBooks();
        get(HttpContents.SHELF_LIST_URL, new TypeToken<ComBaseBean<ArrayList<ShelBookBean>>>() {
        }, new Answer<ArrayList<ShelBookBean>>() {
            @Override
            public void success(ComBaseBean<ArrayList<ShelBookBean>> data) {
                // The answer can arrive after the view is gone; a null data keeps the last list.
                if (getView() == null || data.getData() == null) return;
                // The server list replaces the previous one and is not merged with it.
                serverBooks = data.getData();
                showBooks();
            }
        });
        get(HttpContents.SHELF_READ_TASKS_URL, new TypeToken<ComBaseBean<ArrayList<ReadTaskItemBean>>>() {
        }, new Answer<ArrayList<ReadTaskItemBean>>() {
            @Override
            public void success(ComBaseBean<ArrayList<ReadTaskItemBean>> data) {
                if (getView() == null || data.getData() == null) return;
                tasks.clear();
                tasks.addAll(data.getData());
                taskRow.clear();
                // One placeholder row while there are tasks, none otherwise, which shows or hides
                // the bar.
                if (!tasks.isEmpty()) taskRow.add("");
                readTaskAdapter.notifyDataSetChanged();
            }
        });
    }

    public <T> void get(String path, TypeToken<ComBaseBean<T>> token, Answer<T> answer) {
        HttpCall.create().get(new HashMap<String, String>(), HttpContents.BASE_URL, path, token, answer);
    }

    /**
     * A shelf request's answer; a failed one leaves the page as it is.
     */
    public abstract static class Answer<T> implements HttpCallLinster<ComBaseBean<T>> {
        @Override
        public void errorMsg(String msg) {
        }

        @Override
        public void complete() {
        }
    }

    /**
     * The stored books, then the server's books not stored, then the add tile.
     */
    public void showBooks() {
        books.clear();
        ArrayList<String> ids = new ArrayList<>();
        for (CollBookBean book : BookRepository.getInstance().getShelfBooks()) {
            books.add(shelfBook(book));
            ids.add(book.get_id());
        }
        for (ShelBookBean book : serverBooks) {
            // A server book already stored is skipped, so the stored copy with its local progress
            // wins.
            if (!ids.contains(book.getId())) books.add(book);
        }
        // Counted before the add tile, which is always present.
        emptyAdapter.itemCount = books.isEmpty() ? 1 : 0;
        ShelBookBean add = new ShelBookBean();
        // Show_type 4 marks this cell as the add tile.
        add.show_type = 4;
        books.add(add);
        shelfAdapter.notifyDataSetChanged();
        emptyAdapter.notifyDataSetChanged();
    }

    /**
     * A stored book as a shelf cell. It counts as read once the reader opened it (openread 1), its
     * progress then being the shown chapter's share of the chapters.
     */
    public static ShelBookBean shelfBook(CollBookBean book) {
        ShelBookBean shelf = new ShelBookBean();
        shelf.id = book.get_id();
        shelf.name = book.getName();
        shelf.cover = book.getCover();
        shelf.status_text = book.getStatus_text();
        shelf.chapter_count = book.getChapter_count();
        shelf.bookType = book.getBookType();
        shelf.read_last_chapter = book.getRead_chapter();
        // A count that cannot be parsed stays 0, which gives "0.00%".
        int count = 0;
        try {
            count = Integer.parseInt(book.getChapter_count());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // E.g. read_chapter 4 of 20 chapters gives 100 * 5 / 20 = "25.00%"; Locale.US keeps the
        // decimal point a dot.
        shelf.read_prop = book.getOpenread() != 1 || count <= 0 ? "0.00%"
                : String.format(Locale.US, "%.2f%%", 100.0 * (book.getRead_chapter() + 1) / count);
        return shelf;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBookEvent(BookEvent event) {
        // Only BookEvent type 17 reloads; other types are ignored.
        if (event.getType() == 17) reload();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShelfEvent(ShelfEvent event) {
        reload();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQqjBaseEvent(QqjBaseEvent event) {
        if ("welfare_refresh_shelf".equals(event.eventType)) reload();
    }

    @Override
    public void onDestroyView() {
        // Matches the registration in initData.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
