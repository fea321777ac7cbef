package com.renlemex.base.mvp;

import android.content.Context;

import com.pelsavo.novel.bean.base.ComBaseBean;
import com.pelsavo.novel.http.HttpCallLinster;
import com.renlemex.base.factory.CreatePresenter;

/**
 * Presenter base: mView is set while the view is attached and null after it detached.
 */
public class BasePresenter<V> {
    public V mView;
    public Context mContext;

    public void attachView(Context context, V view) {
        mContext = context;
        mView = view;
    }

    public void detachView() {
        mView = null;
    }

    /**
     * Creates the presenter named by the host's {@link CreatePresenter}, or null without one.
     */
    @SuppressWarnings("unchecked")
    public static <P extends BasePresenter> P create(Object host) {
        CreatePresenter annotation = host.getClass().getAnnotation(CreatePresenter.class);
        if (annotation == null) return null;
        try {
            return (P) annotation.value().getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + annotation.value(), e);
        }
    }

    /**
     * A request whose answer goes to the view while it is attached: show on success, showError on
     * failure, complete after either.
     */
    public abstract class ViewCall<T> implements HttpCallLinster<ComBaseBean<T>> {
        public abstract void show(T data);

        @Override
        public void success(ComBaseBean<T> data) {
            if (mView != null) show(data.data);
        }

        @Override
        public void errorMsg(String msg) {
            if (mView != null) ((BaseView) mView).showError(msg);
        }

        @Override
        public void complete() {
            if (mView != null) ((BaseView) mView).complete();
        }
    }
}
