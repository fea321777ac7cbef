/*
 * Shows the bookshelf's empty-state cell as one vlayout delegate section whose layout, helper,
 * item count and view type all come from the constructor. Creating a holder stores the inflated
 * empty layout and tip text view in adapter fields, which the bind step and setTipText, hideEmpty
 * and showEmpty then act on; those three setters do nothing until a holder exists. Tapping the
 * empty layout posts a ShelfActionEvent with code 0 on the default EventBus.
 */
package app.shelf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.qqjapps.hm.R;

import lib.novel.app.event.ShelfActionEvent;
import app.common.ui.adapter.holder.ItemViewHolder;
import org.greenrobot.eventbus.EventBus;

/**
 * 书架：空的显示布局
 */
public class EmptyShelfAdapter extends DelegateAdapter.Adapter<EmptyShelfAdapter.EmptyHolder> {
    public Context context;
    /**
     * Returned unchanged by getItemCount; with 0 no holder is created and the layout fields stay
     * null.
     */
    public int itemCount = -1;
    public LayoutHelper layoutHelper;
    public int viewType = -1;
    public int layoutId = -1;
    public TextView jingpText;

    public EmptyShelfAdapter(Context context, LayoutHelper layoutHelper, int layoutId, int itemCount, int viewType) {
        this.context = context;
        this.itemCount = itemCount;
        this.layoutHelper = layoutHelper;
        this.layoutId = layoutId;
        this.viewType = viewType;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public LinearLayout emptyLayout;

    @NonNull
    @Override
    public EmptyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == this.viewType) {
            return new EmptyHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull EmptyHolder holder, int position) {
        holder.itemView.setTag(5);
        // emptyLayout was assigned when the holder was constructed; each bind replaces the earlier
        // listener.
        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ShelfActionEvent(0));
            }
        });
    }

    public void setTipText(String tipText) {
        if (jingpText != null) {
            jingpText.setText(tipText);
        }
    }

    public void hideEmpty() {
        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    public void showEmpty() {
        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Non-static so its constructor can write the enclosing adapter's emptyLayout and jingpText;
     * with several holders, the most recently created one's views are kept.
     */
    public class EmptyHolder extends ItemViewHolder {
        public EmptyHolder(View itemView) {
            super(itemView);
            emptyLayout = itemView.findViewById(R.id.shelf_emplty_lay);
            jingpText = itemView.findViewById(R.id.shelf_item_jingp_tv);
        }
    }

}
