/*
 * Creates the presenter once the views are bound and attaches this activity to it as V. It
 * detaches the presenter in onDestroy, before the superclass tears down.
 */
package com.sky.app.base;

/**
 * An activity screen with a presenter, created and attached before initUI().
 */
public abstract class BaseMvpActivity<V extends BaseView, P extends BasePresenter<V>> extends SimpleActivity {
    private P presenter;

    @SuppressWarnings("unchecked")
    @Override
    void onViewsBound() {
        presenter = createPresenter();
        // The cast is unchecked, so each subclass must itself implement V.
        presenter.attachView((V) this);
    }

    public abstract P createPresenter();

    public P getPresenter() {
        return presenter;
    }

    public MyApp getApp() {
        return (MyApp) getApplication();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
