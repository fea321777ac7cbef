package modules.novelapp.main.adapter.book;

import android.content.Context;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.pelsavo.novel.bean.book.BookItemBean;
import app.home.ui.adapter.base.BaseListAdapter;
import app.common.ui.adapter.holder.ItemViewHolder;
import java.util.ArrayList;

public class BookAdapter extends BaseListAdapter<BookItemBean, ItemViewHolder> {
    public BookAdapter(Context context, ArrayList<BookItemBean> list) {
        super(context, list);
    }

    public void setColor(int fontColor, int otherColor) {
        throw new UnsupportedOperationException("outline");
    }

    @Override
    public ItemViewHolder createVH(ViewGroup parent, int viewType) {
        throw new UnsupportedOperationException("outline");
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        throw new UnsupportedOperationException("outline");
    }
}
