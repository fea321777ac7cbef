package app.novel.module.adapter.banner;

import android.content.Context;

import com.alibaba.android.vlayout.LayoutHelper;

import app.home.core.adapter.layout.SingleItemAdapter;

/**
 * The banner row of a vlayout list; the caller binds the banner view in onBindViewHolder.
 */
public class BannerAdapter extends SingleItemAdapter {
    /**
     * Binds nothing itself, so the cells stay as inflated unless onBindViewHolder is overridden.
     */
    public BannerAdapter(Context context, LayoutHelper layoutHelper, int layoutId, int count, int viewType) {
        super(context, layoutHelper, layoutId, count, viewType);
    }
}
