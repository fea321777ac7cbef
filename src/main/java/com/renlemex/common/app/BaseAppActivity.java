package com.renlemex.common.app;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.renlemex.base.activity.BaseMvpActivity;
import com.renlemex.base.mvp.BasePresenter;

/**
 * The app's activity base. Screens give their layout and set-up under either pair of hook names:
 * getLayoutId/initView or getLayoutResId/initViews.
 */
public abstract class BaseAppActivity<V, P extends BasePresenter<V>> extends BaseMvpActivity<V, P> {

    /**
     * Forwards to getLayoutResId, so a screen overrides either one. The default returns 0.
     */
    @Override
    public int getLayoutId() {
        return getLayoutResId();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initViews(savedInstanceState);
    }

    public int getLayoutResId() {
        return 0;
    }

    public void initViews(Bundle savedInstanceState) {
    }

    public Class getActivityClass() {
        return getClass();
    }

    /**
     * Lays the content under a transparent status bar with dark icons.
     */
    public void setupWindow() {
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN draws the content behind the status bar; LIGHT_STATUS_BAR makes its
        // icons dark.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
