/*
 * Binds MainActivity's five view fields from the given root view by id, and unbind clears them
 * again. Binding fails if a view is missing or has another type.
 */
package com.pelsavo.novel;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelsavo.novel.customview.HomeSlideView;
import com.pelsavo.novel.customview.MainTabView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, so a second unbind call throws IllegalStateException.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // it names the quoted field in the error.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.main_tablay, "field 'tabLayout'", MainTabView.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.main_vp, "field 'vp'", ViewPager.class);
    target.lastLay = Utils.findRequiredViewAsType(source, R.id.last_view_lay_content, "field 'lastLay'", FrameLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.home_drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.slideView = Utils.findRequiredViewAsType(source, R.id.home_left_view, "field 'slideView'", HomeSlideView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeat call fails at the check above.
    this.target = null;

    target.tabLayout = null;
    target.vp = null;
    target.lastLay = null;
    target.drawerLayout = null;
    target.slideView = null;
  }
}
