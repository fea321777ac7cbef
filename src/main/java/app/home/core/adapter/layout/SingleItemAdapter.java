package app.home.core.adapter.layout;

import android.content.Context;

import com.alibaba.android.vlayout.LayoutHelper;

import app.home.ui.adapter.base.BaseVlayoutAdapter;

/**
 * vlayout block of count cells of one layout; callers fill the cells in onBindViewHolder.
 */
public class SingleItemAdapter extends BaseVlayoutAdapter<Object> {
    public int count;

    public SingleItemAdapter(Context context, LayoutHelper layoutHelper, int layoutId, int count, int viewType) {
        // No list is passed, so the base class's size is unused.
        super(context, layoutHelper, layoutId, null, viewType);
        this.count = count;
    }

    @Override
    public int getItemCount() {
        // Count alone sets the number of cells; a changed count shows only after a notify.
        return count;
    }
}
