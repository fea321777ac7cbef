package com.renlemex.base.mvp;

import android.content.Context;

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
}
