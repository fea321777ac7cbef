/*
 * Puts a HomeHmRankListView into a vlayout section once, the first time the section is bound with
 * non-empty data. Unlike the book-list section, the list items are not handed to the view. setData
 * is called with no arguments and the list only decides whether the view is built.
 */
package app.home.adapter;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.LayoutHelper;
import com.qqjapps.hm.R;
import com.pelsavo.novel.bean.home.HomeClassTypeBean;
import com.pelsavo.novel.customview.HomeHmRankListView;
import com.pelsavo.novel.ui.home.HmHomeHotFragment;

import app.common.ui.adapter.holder.ItemViewHolder;
import app.home.ui.adapter.base.BaseVlayoutAdapter;

import java.util.ArrayList;

public class HomeRankListAdapter extends BaseVlayoutAdapter<HomeClassTypeBean> {
    private HomeHmRankListView rankListView;
    private HmHomeHotFragment fragment;

    public HomeRankListAdapter(HmHomeHotFragment fragment, Context context, LayoutHelper layoutHelper, int layoutId, ArrayList<HomeClassTypeBean> datas, int viewType) {
        super(context, layoutHelper, layoutId, datas, viewType);
        this.fragment = fragment;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // An empty list skips building, leaving rankListView null so a later non-empty bind can
        // still create it.
        if (list.size() > 0) {
            if (rankListView == null) {
                FrameLayout contentLayout = (FrameLayout) holder.findView(R.id.view_booklist_content_vlayout);
                contentLayout.removeAllViews();
                // Built at most once per adapter. Any later bind, even with a different holder,
                // skips this block.
                rankListView = new HomeHmRankListView(context, fragment);
                rankListView.setData();
                contentLayout.addView(rankListView);
            }
        }

    }
}
