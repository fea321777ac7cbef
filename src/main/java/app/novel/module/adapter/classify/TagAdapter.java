/*
 * Each cell of this block holds a FlowLayout, and binding rebuilds it with one inflated text view
 * per tag in that position's group.
 */
package app.novel.module.adapter.classify;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.LayoutHelper;
import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.classify.ClassifyItemTagBean;
import com.zhy.view.flowlayout.FlowLayout;

import app.common.ui.adapter.holder.ItemViewHolder;
import app.home.ui.adapter.base.BaseVlayoutAdapter;

import java.util.ArrayList;

/**
 * One row per tag group, its tags as texts in wrapping rows.
 */
public class TagAdapter extends BaseVlayoutAdapter<ArrayList<ClassifyItemTagBean>> {
    public TagAdapter(Context context, LayoutHelper layoutHelper, int layoutId, ArrayList<ArrayList<ClassifyItemTagBean>> list, int viewType, String channel) {
        super(context, layoutHelper, layoutId, list, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        FlowLayout flow = holder.getView(R.id.classify_tag_flow);
        // A recycled holder still holds the last group's tag views, so they are removed first;
        // otherwise the tags would pile up.
        flow.removeAllViews();
        // An empty group leaves the flow empty.
        for (ClassifyItemTagBean tag : list.get(position)) {
            // Inflated against the flow but not attached, so it gets layout params suited to the
            // FlowLayout; addView then attaches it.
            TextView text = (TextView) LayoutInflater.from(context).inflate(R.layout.classify_tag_text_layout, flow, false);
            text.setText(tag.getName());
            flow.addView(text);
        }
    }
}
