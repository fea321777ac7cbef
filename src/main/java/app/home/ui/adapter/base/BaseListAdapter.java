/*
 * A base RecyclerView adapter: subclasses make holders in createVH and bind the rows, and one row
 * is shown per element of the list.
 */
package app.home.ui.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * List adapter over a shared list: one row per element, holders made by createVH.
 */
public abstract class BaseListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public Context context;
    /**
     * Kept by reference, not copied, so the owner's changes to the list show up after a notify
     * call.
     */
    public ArrayList<T> list;
    public LayoutInflater inflater;

    public BaseListAdapter(Context context, ArrayList<T> list) {
        this.context = context;
        this.list = list;
        // Made from the constructor's context, for subclasses to use in createVH.
        this.inflater = LayoutInflater.from(context);
    }

    public abstract VH createVH(ViewGroup parent, int viewType);

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createVH(parent, viewType);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return list == null ? 0 : list.size();
    }
}
