/*
 * Lists the books the repository returns as read, each row with the book's name, its current
 * chapter numbered from one and a rounded cover. The list is refilled on every resume, so
 * returning from a book shows the updated places, and an empty-state view appears when there are
 * none. A row tap opens the book through IntentUtils.
 */
package com.pelsavo.novel.ui.shelf.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.book.CollBookBean;
import com.pelsavo.novel.pagereader.db.BookRepository;
import com.pelsavo.novel.utils.other.IntentUtils;
import com.pelsavo.novel.utils.ui.ComImageLoadUtils;
import com.renlemex.common.app.BaseAppActivity;

import java.util.ArrayList;

import app.common.ui.adapter.holder.ItemViewHolder;
import app.home.ui.adapter.base.BaseListAdapter;

/**
 * 阅读历史: the books the reader opened, the latest read first; a tap opens the book's details.
 */
public class BookHistoryActivity extends BaseAppActivity {
    /**
     * The adapter is given this list and reads it by reference, so onResume refills it in place.
     */
    public ArrayList<CollBookBean> books = new ArrayList<>();
    public RecyclerView recycler;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_book_history_layout;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.title_text)).setText(R.string.history_title);
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        recycler = findViewById(R.id.history_list);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(new BaseListAdapter<CollBookBean, ItemViewHolder>(this, books) {
            @Override
            public ItemViewHolder createVH(ViewGroup parent, int viewType) {
                return new ItemViewHolder(inflater.inflate(R.layout.book_history_item_layout, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
                CollBookBean book = list.get(position);
                holder.setText(R.id.history_name, book.getName());
                // The stored chapter is 0-based; adding 1 shows stored chapter 0 as chapter 1.
                holder.setText(R.id.history_chapter, getString(R.string.history_chapter, book.getRead_chapter() + 1));
                ComImageLoadUtils.loadRoundImage(context, book.getCover(), holder.getView(R.id.history_cover), 4);
                // The listener is set again on every bind, since recycled rows move between books
                // and must open the one now bound.
                holder.itemView.setOnClickListener(v -> IntentUtils.gotoBook(context, book.get_id(), 0));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing before adding keeps each resume from doubling the rows; the order is the
        // repository's.
        books.clear();
        books.addAll(BookRepository.getInstance().getReadBooks());
        recycler.getAdapter().notifyDataSetChanged();
        findViewById(R.id.history_empty).setVisibility(books.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
