/*
 * Binds a horizontal strip of new books, each card sized to the shared home image width. Only the
 * first card gets a left margin. The score block is pinned to the bottom-end corner of the cover
 * area, and the rank label is always hidden. A tap opens the book with type 5 and logs a book
 * event with a one-based position and the source string from the constructor.
 */
package app.home.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qqjapps.hm.R;
import com.pelsavo.novel.bean.book.BookConfig;
import com.pelsavo.novel.bean.book.BookItemBean;
import com.pelsavo.novel.pagereader.utils.ScreenUtils;
import com.pelsavo.novel.utils.other.IntentUtils;
import com.pelsavo.novel.utils.other.UIUtils;
import com.pelsavo.novel.utils.ui.ComImageLoadUtils;
import com.pelsavo.novel.utils.user.AppEventHttpUtils;

import app.home.ui.adapter.base.BaseListAdapter;

import java.util.ArrayList;

public class NewBookAdapter extends BaseListAdapter<BookItemBean, NewBookAdapter.NewBookViewHolder> {

    /**
     * Passed through unchanged as the last argument of the click event.
     */
    private String source;

    public NewBookAdapter(Context context, ArrayList<BookItemBean> list, String source) {
        super(context, list);
        this.source = source;
    }

    @Override
    public void onBindViewHolder(@NonNull NewBookViewHolder holder, int position) {
        // Marks the item as visible whenever its card is bound. The flag stays on the list item.
        list.get(position).setIsvisiable(true);
        ComImageLoadUtils.loadRoundImageOther(context, list.get(position).getCover(), holder.cover, 5);
        // The width is then overridden with the shared home image width.
        FrameLayout.LayoutParams bottomParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomParams.width = UIUtils.getHomeImageWidth();

        // Every card gets a 12dp right margin. Only position 0 also gets a 16dp left margin, so
        // the strip starts with an indent. For example, card 0 gets 16dp left and 12dp right, and
        // card 1 gets 0 left and 12dp right.
        bottomParams.rightMargin = ScreenUtils.dpToPx(12);
        if (position == 0) {
            bottomParams.leftMargin = ScreenUtils.dpToPx(16);
        } else {
            // Resetting to 0 matters because params are rebuilt on each bind. A recycled card must
            // not inherit the first card's indent.
            bottomParams.leftMargin = 0;
        }
        holder.container.setLayoutParams(bottomParams);

        // New params are built on every bind, so any layout values the score block had from its
        // XML are replaced.
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        frameLayoutParams.rightMargin = ScreenUtils.dpToPx(8);
        frameLayoutParams.bottomMargin = ScreenUtils.dpToPx(4);
        // END rather than RIGHT, so the score follows layout direction.
        frameLayoutParams.gravity = Gravity.END | Gravity.BOTTOM;
        holder.scoreLayout.setLayoutParams(frameLayoutParams);

        holder.name.setText(list.get(position).getName());
        holder.tag.setText(joinTags(list.get(position).getTag()));
        holder.score.setText(list.get(position).getScore());
        // Hidden on every bind, so this adapter never shows a rank.
        holder.rankLabel.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BookConfig config = new BookConfig.Builder()
                        .setBookId(list.get(position).getId() + "")//书籍id
                        .setType(5)
                        .setPosition("p_" + (position + 1))
                        .build();
                IntentUtils.gotoBook(context, config);
                AppEventHttpUtils.eventBook(1, 5, list.get(position).getId() + "", "p_" + (position + 1), source);
            }
        });
    }

    @Override
    public NewBookViewHolder createVH(ViewGroup parent, int viewType) {
        return new NewBookViewHolder(inflater.inflate(R.layout.book_hm_book_list_item_layout, null));
    }

    /**
     * Returns at most the first two tags joined by " · ". For example, ["A","B"] gives "A · B",
     * and null gives "".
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

    class NewBookViewHolder extends RecyclerView.ViewHolder {
        private ImageView cover;
        private TextView tag;
        private TextView name;
        private TextView score;
        private TextView rankLabel;
        private LinearLayout container;
        private LinearLayout scoreLayout;

        public NewBookViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name_home_book_new_item);
            tag = itemView.findViewById(R.id.tv_tag_home_book_new_item);
            score = itemView.findViewById(R.id.tv_score_home_book_new_item);
            rankLabel = itemView.findViewById(R.id.tv_rank_home_book_new_item);
            cover = itemView.findViewById(R.id.iv_home_book_new_item);
            container = itemView.findViewById(R.id.layout_home_book_new_item);
            scoreLayout = itemView.findViewById(R.id.lay_home_score);
        }
    }
}
