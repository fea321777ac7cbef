/*
 * A vlayout footer block whose text view shows one of two load messages or stays hidden, depending
 * on an int state that the list sets.
 */
package app.home.core.adapter.layout.title;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.LayoutHelper;
import com.pelsavo.novel.R;

import app.common.ui.adapter.holder.ItemViewHolder;
import app.home.core.adapter.layout.SingleItemAdapter;

/**
 * Footer row of a paged list: state 1 more can be loaded, state 2 nothing more; 0 shows nothing.
 */
public class TitleAdapter extends SingleItemAdapter {
    /**
     * Starts at 0, so the footer stays hidden until setState is called.
     */
    public int state = 0;

    public TitleAdapter(Context context, LayoutHelper layoutHelper, int layoutId, int count, int viewType) {
        super(context, layoutHelper, layoutId, count, viewType);
    }

    public void setState(int state) {
        this.state = state;
        // Rebinds the cells of this block so the new state shows at once.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        TextView title = holder.getView(R.id.load_title_tv);
        if (state == 1) {
            title.setVisibility(View.VISIBLE);
            title.setText(R.string.load_more);
        } else if (state == 2) {
            title.setVisibility(View.VISIBLE);
            title.setText(R.string.load_no_more);
        } else {
            // Any value other than 1 or 2, for example 0 or 3, hides the text; INVISIBLE keeps its
            // space in the layout, where GONE would not.
            title.setVisibility(View.INVISIBLE);
        }
    }
}
