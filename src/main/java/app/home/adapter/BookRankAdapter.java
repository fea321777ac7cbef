/*
 * Binds a ranked list of books, one row per item, showing cover, name, up to two tags and a rank
 * number. The rank text is colored by each item's numTag value. Tapping a row opens the book with
 * a BookConfig of type 22 and reports a home event that carries the rankType given to the
 * constructor. Rows come from createVH and are filled in onBindViewHolder from the inherited list.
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
import com.pelsavo.novel.utils.other.IntentUtils;
import com.pelsavo.novel.utils.ui.ComImageLoadUtils;
import com.pelsavo.novel.utils.user.AppEventHttpUtils;

import app.home.ui.adapter.base.BaseListAdapter;

import java.util.ArrayList;

public class BookRankAdapter extends BaseListAdapter<BookItemBean, BookRankAdapter.RankViewHolder> {
    /**
     * Sent as text in the click event, so every row of one adapter reports the same rank type.
     */
    private int rankType = 0;
    public BookRankAdapter(Context context, ArrayList<BookItemBean> list, int adPosition, int rankType) {
        super(context, list);
        this.rankType = rankType;
    }

    @Override
    public void onBindViewHolder(@NonNull RankViewHolder holder, int position) {
        // Each field is read from the inherited list at this position, so the list must still hold
        // this index when a row is bound.
        holder.name.setText(list.get(position).getName());
        holder.tag.setText(joinTags(list.get(position).getTag()));
        // The placeholder is set first so a reused row shows it, rather than the previous book's
        // cover, until the loader replaces it.
        holder.cover.setImageResource(R.mipmap.ic_picture_load);
        ComImageLoadUtils.loadRoundImageOther(context, list.get(position).getCover(), holder.cover, 4);
        // Only numTag values 1, 2 and 3 get the f53646 color. For example, numTag 2 takes this
        // branch, while 0 or 4 fall through to c989fa6.
        if (list.get(position).getNumTag() > 0 && list.get(position).getNumTag() < 4) {
            holder.rank.setTextColor(context.getResources().getColor(com.renlemex.mine.R.color.f53646));
        } else {
            holder.rank.setTextColor(context.getResources().getColor(com.renlemex.ad.R.color.c989fa6));
        }
        // Concatenated to a String because TextView.setText(int) would treat a bare int as a
        // resource id.
        holder.rank.setText(list.get(position).getRank() + "");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position used here is the one captured when the row was bound, and it is
                // reported zero-based, so the first row sends "p_0".
                String bookId = list.get(position).getId() + "";
                BookConfig config = new BookConfig.Builder()
                        .setBookId(bookId)//书籍id
                        .setType(22)
                        .setPosition("p_" + position)
                        .build();
                IntentUtils.gotoBook(context, config);
                // Event code 3, then the book id, the rank type as text and the same position
                // string used in the BookConfig.
                AppEventHttpUtils.eventHome(3, bookId,rankType+"","p_" + position);
            }
        });
    }

    @Override
    public RankViewHolder createVH(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.book_hm_rank_ietm_layout, parent, false);
        return new RankViewHolder(view);
    }

    class RankViewHolder extends RecyclerView.ViewHolder {
        private ImageView cover;
        private TextView name;
        private TextView tag;
        private TextView rank;

        public RankViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.book_item_iv);
            name = itemView.findViewById(R.id.book_item_name_tv);
            tag = itemView.findViewById(R.id.book_item_type_tv);
            rank = itemView.findViewById(R.id.home_book_pai_tv);
        }
    }

    /**
     * Returns at most the first two tags joined by " · ". For example, ["A","B","C"] gives "A ·
     * B", ["A"] gives "A", and an empty list or null gives "".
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
}
