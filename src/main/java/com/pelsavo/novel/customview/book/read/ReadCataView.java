/*
 * Builds the catalogue from read_cata_view_layout: two texts for the book's name and state above a
 * RecyclerView whose rows are plain TextViews made in code. refreshItems replaces the chapters in
 * items and rebinds the rows, and scrollPosi moves a chapter's row to the top. A tapped row passes
 * its chapter's number to the callback set by setCataCallback, and clear drops the callback and
 * the chapters.
 */
package com.pelsavo.novel.customview.book.read;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsavo.novel.R;
import com.pelsavo.novel.pagereader.view.TxtChapter;

import java.util.ArrayList;
import java.util.List;

import app.common.ui.adapter.holder.ItemViewHolder;
import app.home.ui.adapter.base.BaseListAdapter;

/**
 * The catalogue drawer: the book's name and state over its chapter titles; a tap on a title
 * calls back with that chapter's number.
 */
public class ReadCataView extends FrameLayout {
    public ReadCataCallback callback;
    /**
     * The list is handed to the adapter once, at construction; refreshItems and clear change it in
     * place.
     */
    public final ArrayList<TxtChapter> items = new ArrayList<>();
    public TextView nameTv;
    public TextView stateTv;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public int typetag;

    public ReadCataView(Context context) {
        this(context, null);
    }

    public ReadCataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.read_cata_view_layout, this);
        nameTv = findViewById(R.id.read_cata_name_tv);
        stateTv = findViewById(R.id.read_cata_state_tv);
        recyclerView = findViewById(R.id.read_cata_recycler_view);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new BaseListAdapter<TxtChapter, ItemViewHolder>(context, items) {
            @Override
            public ItemViewHolder createVH(ViewGroup parent, int viewType) {
                TextView title = new TextView(parent.getContext());
                // 16dp as whole pixels for each side, truncated: at density 2.0 each row gets 32px
                // of padding.
                int pad = (int) (16 * getResources().getDisplayMetrics().density);
                title.setPadding(pad, pad, pad, pad);
                title.setGravity(Gravity.CENTER_VERTICAL);
                title.setTextColor(0xFF2B3138);
                title.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(title);
            }

            @Override
            public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
                final TxtChapter chapter = list.get(position);
                ((TextView) holder.itemView).setText(chapter.getTitle());
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The chapter is captured at bind time, so a tap reports its chapter
                        // number rather than the row position. After clear, callback is null and
                        // taps do nothing.
                        if (callback != null) callback.itemClick(chapter.getChapter_num());
                    }
                });
            }
        });
    }

    public interface ReadCataCallback {
        void itemClick(int chaptorcode);

        void saveCall(int keyCodeUnicode);
    }

    public void setCataCallback(ReadCataCallback callback) {
        this.callback = callback;
    }

    public void refreshItems(List<TxtChapter> chapters, String bookId) {
        // Clearing first keeps repeated calls from stacking chapters. chapters must not be null,
        // since addAll throws on null. notifyDataSetChanged then rebinds every row.
        items.clear();
        items.addAll(chapters);
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Scrolls the list to the chapter of this number.
     */
    public void scrollPosi(int chapterNum) {
        // Searches from the start for the first chapter with that number, and offset 0 puts its
        // row at the top. For chapters numbered 1 to 100, scrollPosi(5) finds index 4; a number
        // not in the list leaves the scroll position as it was.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getChapter_num() == chapterNum) {
                layoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }

    public void setNameTxt(String name, String state) {
        nameTv.setText(name);
        stateTv.setText(state);
    }

    /**
     * The type of the book page's config (where the book was opened from).
     */
    public void setTypetag(int type) {
        this.typetag = type;
    }

    public void clear() {
        callback = null;
        items.clear();
    }
}
