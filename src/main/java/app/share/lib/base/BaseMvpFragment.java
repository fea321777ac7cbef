package app.share.lib.base;

import com.renlemex.base.mvp.BasePresenter;

import app.share.base.ui.BaseFragment;

/**
 * The fragment base under the hook names getLayoutResId and initFragment; onFragmentVisible runs
 * each time a pager shows this page after its views exist.
 */
public abstract class BaseMvpFragment<V, P extends BasePresenter<V>> extends BaseFragment<V, P> {

    public abstract int getLayoutResId();

    public abstract void initFragment();

    public void onFragmentVisible() {
    }

    @Override
    public int getLayoutId() {
        return getLayoutResId();
    }

    @Override
    public void initData() {
        initFragment();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the views exist; the rootView check keeps onFragmentVisible
        // off a page not yet built.
        if (isVisibleToUser && rootView != null) {
            onFragmentVisible();
        }
    }
}
