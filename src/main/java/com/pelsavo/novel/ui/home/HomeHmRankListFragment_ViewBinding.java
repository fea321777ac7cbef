/*
 * Connects the rank fragment's grid and error view fields to its inflated layout and clears them
 * on unbind.
 */
package com.pelsavo.novel.ui.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.pelsavo.novel.R;
import com.pelsavo.novel.customview.book.NetWorkErrorView;
import com.pelsavo.novel.customview.home.v2.RecyclerViewAtViewPager2;

public class HomeHmRankListFragment_ViewBinding implements Unbinder {
  public HomeHmRankListFragment target;

  @UiThread
  public HomeHmRankListFragment_ViewBinding(HomeHmRankListFragment target, View source) {
    this.target = target;

    // Each view is looked up by id under source and cast to the field's type; a missing view makes
    // the lookup throw with the quoted field name.
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recylerview_home_book_list2, "field 'recyclerView2'", RecyclerViewAtViewPager2.class);
    target.netWorkErrorView = Utils.findRequiredViewAsType(source, R.id.error_home_book_list, "field 'netWorkErrorView'", NetWorkErrorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeHmRankListFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView2 = null;
    target.netWorkErrorView = null;
  }
}
