/*
 * A RecyclerView holder that looks each child view up by id and keeps it, so a rebind reuses the
 * views it found before.
 */
package app.common.ui.adapter.holder;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The one holder of the list and vlayout adapters; child views are looked up once and kept.
 */
public class ItemViewHolder extends RecyclerView.ViewHolder {
    public SparseArray<View> views = new SparseArray<>();

    public ItemViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * The cast is unchecked: asking for a type the view doesn't have throws ClassCastException
     * where the result is assigned.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

    public View findView(int id) {
        return getView(id);
    }

    /**
     * The id must name a TextView inside the item view; any other view makes the cast fail.
     */
    public void setText(int id, String text) {
        TextView textView = getView(id);
        textView.setText(text);
    }
}
