/*
 * Binds each classify bean to a grid cell. The name and reader texts are always set; the cover and
 * the tap are set only for beans with an id, and a tap opens a class page under the H5 base url
 * from the init info.
 */
package app.novel.module.adapter.classify;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.LayoutHelper;
import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.classify.ClassifyListBean;
import com.pelsavo.novel.utils.other.IntentUtils;
import com.pelsavo.novel.utils.ui.ComImageLoadUtils;
import com.renlemex.common.QqjInitInfoHelper;

import app.common.ui.adapter.holder.ItemViewHolder;
import app.home.ui.adapter.base.BaseVlayoutAdapter;

import java.util.ArrayList;

/**
 * The classify grid: a class's cover, name and readers; a tap opens the class's books (an H5 page
 * of the app). A padding bean (no id) is an empty cell.
 */
public class ListAdapter extends BaseVlayoutAdapter<ClassifyListBean> {
    public ListAdapter(Context context, LayoutHelper layoutHelper, int layoutId, ArrayList<ClassifyListBean> list, int viewType, String channel) {
        super(context, layoutHelper, layoutId, list, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        final ClassifyListBean bean = list.get(position);
        ImageView cover = holder.getView(R.id.classify_list_item_iv);
        // The texts are set before the id check, so a padding cell shows whatever tag and hot
        // values its bean holds.
        holder.setText(R.id.classify_list_item_name_tv, bean.getTag());
        holder.setText(R.id.classify_list_item_hot_tv, bean.getHot());
        if (TextUtils.isEmpty(bean.getId())) {
            // A recycled holder may still show the previous bean's image and keep its click
            // listener, so both are cleared for an empty cell.
            cover.setImageDrawable(null);
            holder.itemView.setOnClickListener(null);
            // setOnClickListener makes a view clickable even when given null, so clickable is
            // turned off after it.
            holder.itemView.setClickable(false);
            return;
        }
        // Loads the cover rounded, with a corner value of 4.
        ComImageLoadUtils.loadRoundImage(context, bean.getCover(), cover, 4);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The url is built at tap time; for example, id "12" gives the base url followed
                // by "/pages/classify/list?class_id=12".
                IntentUtils.gotoWebPage(context, QqjInitInfoHelper.getInstance().getH5BaseUrl(context)
                        + "/pages/classify/list?class_id=" + bean.getId());
            }
        });
    }
}
