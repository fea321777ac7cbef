/*
 * Shows one author's page. initViews sets up a three-column grid backed by books, shows the
 * loading view and requests the author info with the book id that invoke put into the intent. On
 * success, the name is set, the books are added to the same list the adapter holds, and the
 * adapter is notified. complete hides the loading view.
 */
package com.pelsavo.novel.ui.book;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.base.ComBaseBean;
import com.pelsavo.novel.bean.book.BookItemBean;
import com.pelsavo.novel.http.HttpCall;
import com.pelsavo.novel.http.HttpCallLinster;
import com.pelsavo.novel.http.HttpContents;
import com.pelsavo.novel.precenter.book.BookDeatialPrecenter;
import com.renlemex.base.mvp.BasePresenter;
import com.renlemex.common.app.BaseAppActivity;

import java.util.ArrayList;

import modules.novelapp.main.adapter.book.BookAdapter;

/**
 * The author of a book: the name and the author's books, a tap opening a book's page.
 */
public class AuthorActivity extends BaseAppActivity<Object, BasePresenter<Object>> {
    /**
     * This list is final and shared with the adapter, so results are added into it rather than
     * replacing it, and the adapter sees them once notified.
     */
    public final ArrayList<BookItemBean> books = new ArrayList<>();
    public BookAdapter adapter;

    /**
     * The author API's answer.
     */
    public static class AuthorInfo {
        public String name;
        public ArrayList<BookItemBean> books;
    }

    /**
     * Only a book id is passed. The author request sends it as book_id through the same bookParams
     * that the book page uses.
     */
    public static void invoke(Context context, String bookId) {
        Intent intent = new Intent(context, AuthorActivity.class);
        intent.putExtra("bookid", bookId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_author_layout;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        final TextView nameTv = findViewById(R.id.author_name_tv);
        RecyclerView recyclerView = findViewById(R.id.author_recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new BookAdapter(this, books);
        recyclerView.setAdapter(adapter);
        // Shown before the request is sent; the complete callback is what hides it again.
        showLoadingView();
        HttpCall.create().get(BookDeatialPrecenter.bookParams(getIntent().getStringExtra("bookid")), HttpContents.BASE_URL,
                HttpContents.AUTHOR_INFO_URL, new TypeToken<ComBaseBean<AuthorInfo>>() {
                }, new HttpCallLinster<ComBaseBean<AuthorInfo>>() {
                    @Override
                    public void success(ComBaseBean<AuthorInfo> data) {
                        nameTv.setText(data.getData().name);
                        books.addAll(data.getData().books);
                        adapter.notifyDataSetChanged();
                    }

                    // Errors show nothing extra, so the grid stays empty and the name is not set.
                    @Override
                    public void errorMsg(String msg) {
                    }

                    @Override
                    public void complete() {
                        hideLoadingView();
                    }
                });
    }
}
