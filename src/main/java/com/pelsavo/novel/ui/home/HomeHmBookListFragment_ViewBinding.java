/*
 * Connects the book list fragment's three bound fields to views in its inflated layout and clears
 * them again on unbind.
 */
package com.pelsavo.novel.ui.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.pelsavo.novel.R;
import com.pelsavo.novel.customview.book.NetWorkErrorView;
import com.pelsavo.novel.customview.home.v2.RecyclerViewAtViewPager2;

public class HomeHmBookListFragment_ViewBinding implements Unbinder {
  public HomeHmBookListFragment target;

  @UiThread
  public HomeHmBookListFragment_ViewBinding(HomeHmBookListFragment target, View source) {
    this.target = target;

    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recylerview_home_book_list1, "field 'recyclerView1'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recylerview_home_book_list2, "field 'recyclerView2'", RecyclerViewAtViewPager2.class);
    target.netWorkErrorView = Utils.findRequiredViewAsType(source, R.id.error_home_book_list, "field 'netWorkErrorView'", NetWorkErrorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeHmBookListFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views of a layout that is being
    // released.
    target.recyclerView1 = null;
    target.recyclerView2 = null;
    target.netWorkErrorView = null;
  }
}
