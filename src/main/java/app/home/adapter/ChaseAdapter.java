/*
 * Binds the reading-history row of books, showing cover, name and either a "最近在看" label or the
 * book's tag text. The first item also shows an extra placeholder view. A tap opens the book with
 * a BookConfig of type 4 and logs a book event with the row's zero-based position.
 */
package app.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qqjapps.hm.R;
import com.pelsavo.novel.bean.book.BookConfig;
import com.pelsavo.novel.bean.book.BookItemBean;
import com.pelsavo.novel.utils.other.AppStringUtils;
import com.pelsavo.novel.utils.other.IntentUtils;
import com.pelsavo.novel.utils.ui.ComImageLoadUtils;
import com.pelsavo.novel.utils.user.AppEventHttpUtils;

import app.home.ui.adapter.base.BaseListAdapter;

import java.util.ArrayList;

public class ChaseAdapter extends BaseListAdapter<BookItemBean, ChaseAdapter.ChaseViewHolder> {
    public ChaseAdapter(Context context, ArrayList<BookItemBean> list) {
        super(context, list);
    }

    @Override
    public void onBindViewHolder(@NonNull ChaseViewHolder holder, int position) {
        holder.name.setText(list.get(position).getName());
        ComImageLoadUtils.loadRoundImageOther(context, list.get(position).getCover(), holder.cover, 4);
        // The constant is compared first, so a null is_last_open falls to the tag branch instead
        // of throwing. Only the exact string "1" shows the "最近在看" label.
        if ("1".equals(list.get(position).getIs_last_open())) {
            holder.tag.setText("最近在看");
        } else {
            holder.tag.setText(AppStringUtils.getTagString(list.get(position).getTag()));
        }

        // Holders are recycled, so the else branch must hide the placeholder again. Without it, a
        // holder first used at position 0 would keep the placeholder when reused further down.
        if (position == 0) {
            holder.placeholder.setVisibility(View.VISIBLE);
        } else {
            holder.placeholder.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String bookId = list.get(position).getId() + "";
                BookConfig config = new BookConfig.Builder()
                        .setBookId(bookId)//书籍id
                        .setType(4)
                        .setPosition("p_" + position)
                        .build();
                IntentUtils.gotoBook(context, config);
                // Event arguments are 4 and 0, then the book id and a zero-based position such as
                // "p_0" for the first row.
                AppEventHttpUtils.eventBook(4, 0, bookId, "p_" + position);
            }
        });

    }

    @Override
    public ChaseViewHolder createVH(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.hm_chase_item_layout, parent, false);
        return new ChaseViewHolder(view);
    }

    /**
     * Holds the four views found once in the constructor, so binding does no view lookups.
     */
    class ChaseViewHolder extends RecyclerView.ViewHolder {
        private ImageView cover;
        private TextView name;
        private TextView tag;
        private View placeholder;

        public ChaseViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.chase_item_iv);
            name = itemView.findViewById(R.id.chase_item_name_tv);
            tag = itemView.findViewById(R.id.chase_item_tag_tv);
            placeholder = itemView.findViewById(R.id.zhanwei_view);
        }
    }
}
