/*
 * Puts a HomeHmBookListView into a vlayout section and hands it the first inner list of the
 * section data. The view is built once and cached, so later binds only run the base binding. The
 * fragment passed in is given to the view when it is created.
 */
package app.home.adapter;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.LayoutHelper;
import com.qqjapps.hm.R;
import com.pelsavo.novel.bean.home.HomeClassTypeBean;
import com.pelsavo.novel.customview.HomeHmBookListView;
import com.pelsavo.novel.ui.home.HmHomeHotFragment;

import app.common.ui.adapter.holder.ItemViewHolder;
import app.home.ui.adapter.base.BaseVlayoutAdapter;

import java.util.ArrayList;

public class HomeBookListAdapter extends BaseVlayoutAdapter<ArrayList<HomeClassTypeBean>> {
    /**
     * Stays null until the first bind with non-empty data. After that it is never replaced.
     */
    private HomeHmBookListView bookListView;
    private HmHomeHotFragment fragment;

    public HomeBookListAdapter(HmHomeHotFragment fragment, Context context, LayoutHelper layoutHelper, int layoutId, ArrayList<ArrayList<HomeClassTypeBean>> datas, int viewType) {
        super(context, layoutHelper, layoutId, datas, viewType);
        this.fragment = fragment;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // With an empty list nothing is added, and the cached view stays null, so a later bind
        // with data can still build it.
        if (list.size() > 0) {
            // Only the first qualifying bind builds the view. Later binds reuse it and do not call
            // setData again, so newer data at list.get(0) is not pushed into it.
            if (bookListView == null) {
                FrameLayout contentLayout = (FrameLayout) holder.findView(R.id.view_booklist_content_vlayout);
                // Clears the frame before adding so the holder's content area holds only this
                // view.
                contentLayout.removeAllViews();
                bookListView = new HomeHmBookListView(context, fragment);
                bookListView.setData(list.get(0));
                contentLayout.addView(bookListView);
            }
        }

    }
}
