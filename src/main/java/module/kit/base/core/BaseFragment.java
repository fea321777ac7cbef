package module.kit.base.core;

import com.renlemex.base.mvp.BasePresenter;

/**
 * The fragment base under the hook name initView.
 */
public abstract class BaseFragment<V, P extends BasePresenter<V>> extends app.share.base.ui.BaseFragment<V, P> {

    public abstract void initView();

    @Override
    public void initData() {
        initView();
    }
}
