/*
 * A vlayout DelegateAdapter block: its LayoutHelper places the cells, every cell is inflated from
 * one layout id and reports one view type, and subclasses fill the cells in onBindViewHolder.
 */
package app.home.ui.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.ArrayList;

import app.common.ui.adapter.holder.ItemViewHolder;

/**
 * vlayout block with one cell per list element, each inflated from layoutId.
 */
public class BaseVlayoutAdapter<T> extends DelegateAdapter.Adapter<ItemViewHolder> {
    public Context context;
    public LayoutHelper layoutHelper;
    public int layoutId;
    public ArrayList<T> list;
    public int viewType;

    public BaseVlayoutAdapter(Context context, LayoutHelper layoutHelper, int layoutId, ArrayList<T> list, int viewType) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.layoutId = layoutId;
        this.list = list;
        this.viewType = viewType;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the helper passed to the constructor, which decides how this block's cells are
        // arranged.
        return layoutHelper;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The viewType argument is not consulted; every holder is inflated from layoutId.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    /**
     * Binds nothing; subclasses that show data override this.
     */
    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the view type given at construction.
        return viewType;
    }

    @Override
    public int getItemCount() {
        // A null list means no cells; SingleItemAdapter overrides this with a fixed count.
        return list == null ? 0 : list.size();
    }
}
