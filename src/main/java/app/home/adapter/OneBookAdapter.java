/*
 * Binds a list of single-book cards, each stretched to the screen width, showing cover, name,
 * intro, up to two tags and score. A tap opens the book with a BookConfig of type 5 and logs a
 * book event with a zero-based position and the source string given at construction.
 */
package app.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.qqjapps.hm.R;
import com.pelsavo.novel.bean.book.BookConfig;
import com.pelsavo.novel.bean.book.BookItemBean;
import com.pelsavo.novel.utils.other.IntentUtils;
import com.pelsavo.novel.utils.other.UIUtils;
import com.pelsavo.novel.utils.ui.ComImageLoadUtils;
import com.pelsavo.novel.utils.user.AppEventHttpUtils;

import app.home.ui.adapter.base.BaseListAdapter;

import java.util.ArrayList;

public class OneBookAdapter extends BaseListAdapter<BookItemBean, OneBookAdapter.OneBookViewHolder> {
    /**
     * Starts as "" but is always overwritten by the constructor argument, which may be null.
     */
    private String source = "";

    public OneBookAdapter(Context context, ArrayList<BookItemBean> list, String source) {
        super(context, list);
        this.source = source;
    }

    @Override
    public void onBindViewHolder(@NonNull OneBookViewHolder holder, int position) {
        ComImageLoadUtils.loadRoundImageOther(context, list.get(position).getCover(), holder.cover, 5);
        // Flags the item as visible each time its card is bound.
        list.get(position).setIsvisiable(true);
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // displayMetricsWidth is cast to int, so any fraction is dropped. Each card is as wide as
        // that value, not as its parent.
        layoutParams.width = (int) UIUtils.getInstance(context).displayMetricsWidth;
        holder.container.setLayoutParams(layoutParams);
        holder.name.setText(list.get(position).getName());
        holder.intro.setText(list.get(position).getIntro());
        holder.tag.setText(joinTags(list.get(position).getTag()));
        holder.score.setText(list.get(position).getScore());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BookConfig config = new BookConfig.Builder()
                        .setBookId(list.get(position).getId() + "")//书籍id
                        .setType(5)
                        .setPosition("p_" + position)
                        .build();
                IntentUtils.gotoBook(context, config);
                AppEventHttpUtils.eventBook(1, 5, list.get(position).getId() + "", "p_" + position, source);
            }
        });
    }

    @Override
    public OneBookViewHolder createVH(ViewGroup parent, int viewType) {
        return new OneBookViewHolder(inflater.inflate(R.layout.book_hm_one_item_layout, null));
    }

    /**
     * Returns at most the first two tags joined by " · ". For example, ["A","B","C"] gives "A ·
     * B", and an empty list or null gives "".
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

    class OneBookViewHolder extends RecyclerView.ViewHolder {
        private ImageView cover;
        private TextView tag;
        private TextView name;
        private TextView intro;
        private TextView score;
        private RelativeLayout container;

        public OneBookViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name_home_rank_one);
            tag = itemView.findViewById(R.id.tv_tag_home_rank_one);
            intro = itemView.findViewById(R.id.tv_des_home_rank_one);
            score = itemView.findViewById(R.id.tv_score_home_rank_one);

            cover = itemView.findViewById(R.id.iv_home_rank_one);
            container = itemView.findViewById(R.id.layout_home_rank_one);
        }
    }
}
