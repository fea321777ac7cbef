package com.pelsavo.novel.ui.classify.fragment;

import androidx.recyclerview.widget.RecyclerView;
import butterknife.BindView;
import com.pelsavo.novel.R;
import com.pelsavo.novel.precenter.HmRankDataPresenter;
import com.renlemex.base.factory.CreatePresenter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelsavo.novel.bean.book.BookItemBean;
import app.share.base.ui.BaseFragment;
import lib.novel.core.contract.RankView;
import java.util.ArrayList;

@CreatePresenter(HmRankDataPresenter.class)
public class ClassifyRankItemFragment extends BaseFragment<RankView, HmRankDataPresenter> implements RankView {
    @BindView(R.id.recyclerview_classify_rank)
    public RecyclerView recyclerView;
    @BindView(R.id.refresh_classify_rank)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.refresh_dead_classify_rank)
    public ClassicsHeader classicsHeader;

    @Override
    public int getLayoutId() {
        throw new UnsupportedOperationException("outline");
    }

    @Override
    public void initData() {
        throw new UnsupportedOperationException("outline");
    }

    @Override
    public void showRankList(ArrayList<BookItemBean> list) {
        throw new UnsupportedOperationException("outline");
    }
}
