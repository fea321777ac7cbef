/*
 * Copies six views from HmHomeFragment's inflated layout into its fields and clears them again.
 * Most fields are fetched with a type check through ButterKnife's Utils, while marginView is
 * fetched as a plain View; each lookup fails if its id is missing. The avatar view is not included
 * here and is looked up by the fragment itself.
 */
package com.pelsavo.novel.ui.home;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.pelsavo.novel.R;

public class HmHomeFragment_ViewBinding implements Unbinder {

    public HmHomeFragment target;

    @UiThread
    public HmHomeFragment_ViewBinding(HmHomeFragment target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.home_tl2, "field 'mTabLayout'", SlidingTabLayout.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.home_vp2, "field 'vp'", ViewPager.class);
        target.searchIv = Utils.findRequiredViewAsType(source, R.id.home_search_iv2, "field 'searchIv'", ImageView.class);
        target.welfareIv = Utils.findRequiredViewAsType(source, R.id.iv_welfare_home, "field 'welfareIv'", ImageView.class);
        target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", ImageView.class);
        // Only the view is needed here, because the fragment changes just its layout params.
        target.marginView = Utils.findRequiredView(source, R.id.view_margin_home2, "field 'marginView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        HmHomeFragment target = this.target;
        // Guards against a repeated unbind by throwing once the target is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.vp = null;
        target.searchIv = null;
        target.welfareIv = null;
        target.iv_more = null;
        target.marginView = null;
    }
}
