/*
 * ButterKnife binding for HmHomeHotFragment. The constructor finds the refresh header, the list
 * and the refresh layout in the given root view and assigns them to the fragment's fields; it
 * fails if a required view is missing or has the wrong type. unbind sets those fields to null and
 * clears the target, so a second unbind throws IllegalStateException.
 */
package com.pelsavo.novel.ui.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelsavo.novel.R;

public class HmHomeHotFragment_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; null marks the bindings as cleared.
   */
  private HmHomeHotFragment target;

  @UiThread
  public HmHomeHotFragment_ViewBinding(HmHomeHotFragment target, View source) {
    this.target = target;

    target.classicsHeader = Utils.findRequiredViewAsType(source, R.id.homehead_view, "field 'classicsHeader'", ClassicsHeader.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.home_hot_recycler, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.home_hot_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HmHomeHotFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classicsHeader = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
