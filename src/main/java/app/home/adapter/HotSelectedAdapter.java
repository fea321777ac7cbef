/*
 * Binds a vlayout section of selected books, each with cover, name, intro, author, up to two tags,
 * score and an optional recommendation tag. The selectedIndex set from outside decides both the
 * BookConfig type and which event a tap reports. When it is -1 the tap uses type 9 and a home
 * event. Any other value uses type 21 and a book event that carries the index.
 */
package app.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.LayoutHelper;
import com.qqjapps.hm.R;
import com.pelsavo.novel.bean.book.BookConfig;
import com.pelsavo.novel.bean.book.BookItemBean;
import com.pelsavo.novel.utils.other.IntentUtils;
import com.pelsavo.novel.utils.ui.ComImageLoadUtils;
import com.pelsavo.novel.utils.user.AppEventHttpUtils;

import app.common.ui.adapter.holder.ItemViewHolder;
import app.home.ui.adapter.base.BaseVlayoutAdapter;

import java.util.ArrayList;

public class HotSelectedAdapter extends BaseVlayoutAdapter<BookItemBean> {
    /**
     * -1 switches taps to the type 9 / home-event path. Any other value, including the default 0,
     * is sent as text with the book event.
     */
    private int selectedIndex = 0;

    public HotSelectedAdapter(Context context, LayoutHelper layoutHelper, ArrayList<BookItemBean> list, int layoutId, int viewType) {
        super(context, layoutHelper, layoutId, list, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Flags the item as visible each time its row is bound. The flag stays set on the shared
        // list item afterwards.
        list.get(position).setIsvisiable(true);
        ImageView cover = (ImageView) holder.findView(R.id.iv_home_hot_selected_item);
        TextView name = (TextView) holder.findView(R.id.tv_name_home_hot_selected_item);

        TextView intro = (TextView) holder.findView(R.id.tv_des_home_hot_selected_item);
        TextView tag = (TextView) holder.findView(R.id.tv_tag_home_hot_selected_item);
        TextView score = (TextView) holder.findView(R.id.tv_score_home_hot_selected_item);
        TextView info = (TextView) holder.findView(R.id.tv_info_home_hot_selected_item);
        TextView auth = (TextView) holder.findView(R.id.tv_auth_home_hot_selected_item);
        ComImageLoadUtils.loadRoundImageOther(context, list.get(position).getCover(), cover, 5);
        name.setText(list.get(position).getName());
        intro.setText(list.get(position).getIntro());
        auth.setText("作者：" + list.get(position).getAuthor());
        tag.setText(joinTags(list.get(position).getTag()));
        score.setText(list.get(position).getScore());
        // The recommendation tag is shown only when it is non-empty, and hidden otherwise so a
        // reused row does not keep an earlier item's tag.
        if (!TextUtils.isEmpty(list.get(position).getRecTag())) {
            info.setText(list.get(position).getRecTag());
            info.setVisibility(View.VISIBLE);
        } else {
            info.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectedIndex is read when the row is tapped, not when it is bound, so a later
                // setSelectedIndex call takes effect without rebinding.
                int type = 21;
                if (selectedIndex == -1) {
                    type = 9;
                }
                BookConfig config = new BookConfig.Builder()
                        .setBookId(list.get(position).getId() + "")//书籍id
                        .setType(type)
                        .setPosition("p_" + position)
                        .build();
                IntentUtils.gotoBook(context, config);
                if (selectedIndex == -1) {
                    AppEventHttpUtils.eventHome(10, list.get(position).getId() + "", "p_" + position);
                } else {
                    // Event arguments 1 and 21, then the book id, the zero-based position and the
                    // current selectedIndex as text.
                    AppEventHttpUtils.eventBook(1, 21, list.get(position).getId() + "", "p_" + position, selectedIndex + "");
                }
            }
        });
    }

    /**
     * Joins at most the first two tags with " · ". For example, ["A","B","C"] gives "A · B", and
     * null or an empty list gives "".
     */
    private String joinTags(ArrayList<String> list) {
        if (list == null) {
            return "";
        }
        String tag = "";
        if (list.size() > 0) {
            tag = list.get(0);
        }
        if (list.size() > 1) {
            tag = tag + " · " + list.get(1);
        }
        return tag;
    }

    /**
     * Does not call notifyDataSetChanged. This is enough because the value is read only when a row
     * is tapped.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
