/*
 * Shows a row of book covers. setData asks the recommend board for the first page of one channel's
 * books, count books in size, and on success showBooks replaces the row with one rounded cover per
 * book, each opening that book when tapped. HttpCall delivers the answer on the main thread, so
 * showBooks can build views there. A failed request leaves the row as it was.
 */
package com.pelsavo.novel.customview.home.v2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.reflect.TypeToken;
import com.pelsavo.novel.bean.base.ComBaseBean;
import com.pelsavo.novel.bean.book.BookItemBean;
import com.pelsavo.novel.http.HttpCall;
import com.pelsavo.novel.http.HttpCallLinster;
import com.pelsavo.novel.http.HttpContents;
import com.pelsavo.novel.pagereader.utils.ScreenUtils;
import com.pelsavo.novel.utils.other.IntentUtils;
import com.pelsavo.novel.utils.ui.ComImageLoadUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A row of book covers: a channel's first books of the recommend board; a tap opens the book.
 */
public class OtherBannerView extends FrameLayout {
    public LinearLayout row;

    public OtherBannerView(Context context) {
        this(context, null);
    }

    public OtherBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        // 11dp of padding on the left, top and right, and none at the bottom.
        int pad = ScreenUtils.dpToPx(11);
        row.setPadding(pad, pad, pad, 0);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setData(int channel, int count) {
        HashMap<String, String> params = new HashMap<>();
        // Values are sent as strings: setData(1, 4) asks for tab=1, page=1, size=4.
        params.put("tab", channel + "");
        params.put("page", "1");
        params.put("size", count + "");
        HttpCall.create().get(params, HttpContents.BASE_URL, HttpContents.TUIJIAN_BANG_URL, new TypeToken<ComBaseBean<ArrayList<BookItemBean>>>() {
        }, new HttpCallLinster<ComBaseBean<ArrayList<BookItemBean>>>() {
            @Override
            public void success(ComBaseBean<ArrayList<BookItemBean>> data) {
                // Overlapping calls to setData each rebuild the row, so the answer that arrives
                // last is the one shown.
                if (data.getData() != null) showBooks(data.getData());
            }

            @Override
            public void errorMsg(String msg) {
            }

            @Override
            public void complete() {
            }
        });
    }

    public void showBooks(ArrayList<BookItemBean> books) {
        row.removeAllViews();
        for (final BookItemBean book : books) {
            ImageView cover = new ImageView(getContext());
            // Width 0 and weight 1 share the row equally: four books get a quarter each, less 5dp
            // margins on each side, and all are 130dp tall.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ScreenUtils.dpToPx(130), 1f);
            lp.setMargins(ScreenUtils.dpToPx(5), 0, ScreenUtils.dpToPx(5), 0);
            row.addView(cover, lp);
            ComImageLoadUtils.loadRoundImage(getContext(), book.getCover(), cover, 4);
            cover.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtils.gotoBook(getContext(), book.getId() + "", 22);
                }
            });
        }
    }
}
