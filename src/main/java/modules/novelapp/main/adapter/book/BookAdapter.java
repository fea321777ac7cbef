package modules.novelapp.main.adapter.book;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.book.BookItemBean;
import com.pelsavo.novel.utils.other.IntentUtils;
import com.pelsavo.novel.utils.ui.ComImageLoadUtils;

import app.common.ui.adapter.holder.ItemViewHolder;
import app.home.ui.adapter.base.BaseListAdapter;

import java.util.ArrayList;

/**
 * Books as cover and name (the book page's related books, an author's books); a tap opens the
 * book's page.
 */
public class BookAdapter extends BaseListAdapter<BookItemBean, ItemViewHolder> {
    /**
     * The config type of a book opened from another book's page.
     */
    public static final int BOOK_TYPE = 3;
    /**
     * ARGB with alpha 0xFF, so fully opaque; setColor replaces it.
     */
    public int fontColor = 0xFF2B3138;

    public BookAdapter(Context context, ArrayList<BookItemBean> list) {
        super(context, list);
    }

    /**
     * The names take the font colour; the other colour is not used by these rows.
     */
    public void setColor(int fontColor, int otherColor) {
        this.fontColor = fontColor;
        // Rebinds every row, so rows already on screen take the new colour.
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder createVH(ViewGroup parent, int viewType) {
        return new ItemViewHolder(inflater.inflate(R.layout.book_related_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // final so the click listener can capture it. Each bind sets a new listener, which
        // replaces the one on a reused view.
        final BookItemBean book = list.get(position);
        holder.setText(R.id.book_related_name_tv, book.getName());
        // Set on every bind because a recycled holder keeps the colour of its earlier bind.
        holder.<TextView>getView(R.id.book_related_name_tv).setTextColor(fontColor);
        ComImageLoadUtils.loadRoundImage(context, book.getCover(), holder.<ImageView>getView(R.id.book_related_cover_iv), 2);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.gotoBook(context, String.valueOf(book.getId()), BOOK_TYPE);
            }
        });
    }
}
