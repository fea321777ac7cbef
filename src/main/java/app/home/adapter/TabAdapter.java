/*
 * Binds a row of text tabs from a list of titles. The tab at selectedPosition is drawn with its
 * own size, color and background, and every other tab uses the regular style. Each setter replaces
 * its values and calls notifyDataSetChanged, so every tab rebinds with the new style. Tapping a
 * tab only notifies the listener. The selection itself changes only when setSelectPosition is
 * called.
 */
package app.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renlemex.ad.R;

import app.common.ui.adapter.holder.ItemViewHolder;
import app.home.ui.adapter.base.BaseListAdapter;

import java.util.ArrayList;

public class TabAdapter extends BaseListAdapter<String, ItemViewHolder> {
    /**
     * Zero-based index into the title list. A value outside the list leaves every tab in the
     * regular style.
     */
    private int selectedPosition = 0;
    private int selectedColor;
    private int textColor;
    /**
     * Used as TextView.setTextSize(float) values, which Android reads as sp, so the defaults are
     * 18sp for the selected tab and 16sp for the rest.
     */
    private int selectedTextSize = 18;
    private int textSize = 16;

    public TabAdapter(Context context, ArrayList<String> list) {
        super(context, list);
        // Default colors come from resources at construction. setColor later overrides both.
        selectedColor = context.getResources().getColor(R.color.c2b3138);
        textColor = context.getResources().getColor(R.color.c989fa6);
    }

    /**
     * Applies to all tabs at once through a full rebind.
     */
    public void setColor(int selectedColor, int textColor) {
        this.selectedColor = selectedColor;
        this.textColor = textColor;
        notifyDataSetChanged();
    }

    public void setSelectPosition(int selectPosition) {
        this.selectedPosition = selectPosition;
        notifyDataSetChanged();
    }

    public void setTextSize(int selectedTextSize, int textSize) {
        this.selectedTextSize = selectedTextSize;
        this.textSize = textSize;
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder createVH(ViewGroup parent, int viewType) {
        return new ItemViewHolder(inflater.inflate(com.qqjapps.hm.R.layout.hm_slid_tab_text_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {

        TextView textView = (TextView) holder.findView(com.qqjapps.hm.R.id.tv_slid_tab);
        // Both branches set size, color and background, so a recycled holder never keeps the other
        // state's style.
        if (position == selectedPosition) {
            textView.setTextSize(selectedTextSize);
            textView.setTextColor(selectedColor);
            textView.setBackgroundResource(com.qqjapps.hm.R.drawable.f5f6f7_shape_22);
        } else {
            textView.setTextSize(textSize);
            textView.setTextColor(textColor);
            textView.setBackgroundColor(context.getResources().getColor(com.qqjapps.hm.R.color.ffffff));
        }
        textView.setText(list.get(position));
        // Reports the bound position without changing selectedPosition. To move the highlight, the
        // listener has to call setSelectPosition.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps do nothing.
                if (listener != null) {
                    listener.selected(position);
                }
            }
        });
    }

    private OnTabSelectListener listener;

    public void setListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public interface OnTabSelectListener {
        void selected(int position);
    }
}
