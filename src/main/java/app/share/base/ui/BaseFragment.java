/*
 * onCreateView wraps the layout in a FrameLayout, and onViewCreated binds the views and attaches
 * the presenter from BasePresenter.create before running initData. onDestroyView unbinds the
 * views, and onDestroy detaches the presenter. Loading, error and empty views are overlays added
 * to and removed from the frame, above the layout. Inside initData, the views and the presenter
 * are already set up.
 */
package app.share.base.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.renlemex.base.mvp.BasePresenter;
import com.renlemex.base.mvp.BaseView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment base: inflates getLayoutId into a frame that can also hold loading, empty and error
 * views, binds ButterKnife, attaches the presenter named by @CreatePresenter, then calls initData.
 */
public abstract class BaseFragment<V, P extends BasePresenter<V>> extends Fragment implements BaseView {
    public View rootView;
    /**
     * The view returned to the system; the overlays are placed in it as siblings of rootView.
     */
    public FrameLayout frameView;
    public View errorView;
    public View emptyView;
    public View loadingView;
    /**
     * Set in onAttach, so it is null before the fragment is attached; showLoading checks for that.
     */
    public Context mContext;
    public P presenter;
    public Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract void initData();

    public Class getFragmentClass() {
        return getClass();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        frameView = new FrameLayout(inflater.getContext());
        // Inflated against the frame but not attached, so the layout's root params are read as
        // FrameLayout params; it is then added as the frame's first child.
        rootView = inflater.inflate(getLayoutId(), frameView, false);
        frameView.addView(rootView);
        return frameView;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds against rootView, the inflated layout, not the wrapping frame.
        unbinder = ButterKnife.bind(this, rootView);
        // If this gives null, the attach step is skipped and getPresenter returns null.
        presenter = BasePresenter.create(this);
        if (presenter != null) {
            presenter.attachView(getContext(), (V) this);
        }
        // Runs last, after binding and attaching, so initData can use both.
        initData();
    }

    public P getPresenter() {
        return presenter;
    }

    public Context getApplicationContext() {
        return mContext.getApplicationContext();
    }

    public View findView(int id) {
        return rootView.findViewById(id);
    }

    public void cover(View view) {
        if (frameView == null || view == null) return;
        // A view can have only one parent, so it is removed from any old one first; covering again
        // moves it to the top.
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        // FrameLayout draws children in order, so each covered view sits above the ones added
        // before it.
        frameView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void uncover(View view) {
        // A null view, or one without a parent, is left alone.
        if (view != null && view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
    }

    public void showLoading() {
        // The spinner layout is built once and reused; with no context yet, nothing is built or
        // shown.
        if (loadingView == null && mContext != null) {
            FrameLayout layout = new FrameLayout(mContext);
            layout.addView(new ProgressBar(mContext), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            loadingView = layout;
        }
        // The parent check stops a second call from moving the spinner above overlays added since.
        if (loadingView != null && loadingView.getParent() == null) cover(loadingView);
    }

    public void hideLoading() {
        uncover(loadingView);
    }

    /**
     * Shows the view as this page's error view; a tap on it is up to the caller.
     */
    public void attachErrorView(View view) {
        // The old error view is removed before the field is replaced; otherwise it would stay in
        // the frame with nothing left to hide it.
        hideErrorView();
        errorView = view;
        cover(errorView);
    }

    public void showErrorView(View view, View.OnClickListener listener) {
        attachErrorView(view);
        // The view must not be null here, or setting the listener throws.
        errorView.setOnClickListener(listener);
    }

    public void hideErrorView() {
        uncover(errorView);
    }

    public void showEmptyView(View view) {
        // Removes the old empty view first, for the same reason as for error views.
        hideEmptyView();
        emptyView = view;
        cover(emptyView);
    }

    public void hideEmptyView() {
        uncover(emptyView);
    }

    /**
     * Does nothing by default; subclasses override it to show the message.
     */
    @Override
    public void showError(String msg) {
    }

    /**
     * Does nothing by default; subclasses override it.
     */
    @Override
    public void complete() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // Unbinding clears the bound view fields when the view goes, while the fragment itself
            // may live on.
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // The presenter is detached only when the fragment itself is destroyed.
            presenter.detachView();
        }
    }
}
