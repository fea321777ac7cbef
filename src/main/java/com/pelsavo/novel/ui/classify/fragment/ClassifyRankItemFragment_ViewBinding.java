/*
 * Copies three views from an inflated layout into a ClassifyRankItemFragment's fields and clears
 * them again. The constructor looks each view up by id through ButterKnife's Utils, which fails
 * when a required view is absent or has another type; unbind drops the fields so the fragment no
 * longer holds those views.
 */
package com.pelsavo.novel.ui.classify.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelsavo.novel.R;

public class ClassifyRankItemFragment_ViewBinding implements Unbinder {

    public ClassifyRankItemFragment target;

    @UiThread
    public ClassifyRankItemFragment_ViewBinding(ClassifyRankItemFragment target, View source) {
        // The target is kept so unbind can reach the same fragment later.
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_classify_rank, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_classify_rank, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.classicsHeader = Utils.findRequiredViewAsType(source, R.id.refresh_dead_classify_rank, "field 'classicsHeader'", ClassicsHeader.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassifyRankItemFragment target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
        target.classicsHeader = null;
    }
}
