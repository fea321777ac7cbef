package com.renlemex.base.mvp;

/**
 * What every presenter may tell its view: a request failed, or a request finished.
 */
public interface BaseView {
    void showError(String msg);

    void complete();
}
