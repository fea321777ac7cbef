package com.renlemex.base.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.renlemex.base.mvp.BasePresenter;
import com.renlemex.base.mvp.BaseView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Activity base: creates the presenter named by @CreatePresenter and attaches this activity as its
 * view, sets the layout, binds ButterKnife, then calls initView. Loading and error views cover the
 * content until showContentView.
 */
public abstract class BaseMvpActivity<V, P extends BasePresenter<V>> extends AppCompatActivity implements BaseView {
    public P presenter;
    public Unbinder unbinder;
    public View loadingView;
    public View errorView;
    public LoadDialog loadDialog;

    public abstract int getLayoutId();

    public abstract void initView(Bundle savedInstanceState);

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = BasePresenter.create(this);
        if (presenter != null) {
            presenter.attachView(this, (V) this);
        }
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        initView(savedInstanceState);
    }

    public P getPresenter() {
        return presenter;
    }

    public FrameLayout contentFrame() {
        return (FrameLayout) findViewById(android.R.id.content);
    }

    public void showLoadingView() {
        if (loadingView == null) {
            FrameLayout layout = new FrameLayout(this);
            layout.setBackgroundColor(0xFFFFFFFF);
            layout.setClickable(true);
            ProgressBar bar = new ProgressBar(this);
            layout.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            loadingView = layout;
        }
        if (loadingView.getParent() == null) {
            contentFrame().addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void hideLoadingView() {
        if (loadingView != null && loadingView.getParent() != null) {
            ((ViewGroup) loadingView.getParent()).removeView(loadingView);
        }
    }

    /**
     * Puts the error view over the content; a tap on it runs the listener.
     */
    public void showErrorView(View view, View.OnClickListener listener) {
        hideLoadingView();
        hideErrorView();
        errorView = view;
        errorView.setOnClickListener(listener);
        contentFrame().addView(errorView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void hideErrorView() {
        if (errorView != null && errorView.getParent() != null) {
            ((ViewGroup) errorView.getParent()).removeView(errorView);
        }
    }

    public void showContentView() {
        hideLoadingView();
        hideErrorView();
    }

    public void showLoadDialog(String msg) {
        if (loadDialog == null) {
            loadDialog = new LoadDialog(this);
        }
        loadDialog.setMessage(msg);
        if (!isFinishing()) loadDialog.show();
    }

    public void dismissLoadDialog() {
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    public void hideProgressDialog() {
        dismissLoadDialog();
    }

    @Override
    public void showError(String msg) {
        hideLoadingView();
    }

    @Override
    public void complete() {
    }

    @Override
    public void onDestroy() {
        dismissLoadDialog();
        if (presenter != null) {
            presenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }
}
