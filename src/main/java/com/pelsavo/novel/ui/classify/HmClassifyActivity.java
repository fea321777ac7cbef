/*
 * Hosts one CategoryFragment, built with its rank page, inside the classify container.
 */
package com.pelsavo.novel.ui.classify;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelsavo.novel.R;
import com.renlemex.common.app.BaseAppActivity;

import lib.novel.app.ui.category.CategoryFragment;

/**
 * The classify screen: the category pages of every channel and a rank page.
 */
public class HmClassifyActivity extends BaseAppActivity {
    public static void launch(Context context) {
        context.startActivity(new Intent(context, HmClassifyActivity.class));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_hm_classify_layout;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // On recreation the fragment manager restores the fragment it already holds, so adding
        // only on a first creation avoids a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.hm_classify_container, CategoryFragment.withRank()).commit();
        }
    }
}
