/*
 * Fills the presenter slot of BaseMvpFragmentNoStyle with null, so subclasses only supply views
 * and data.
 */
package com.sky.app.base;

/**
 * A fragment screen without a presenter.
 */
public abstract class SimpleFragmentNoStyle extends BaseMvpFragmentNoStyle<BaseView, BasePresenter<BaseView>> {

    @Override
    public BasePresenter<BaseView> createPresenter() {
        return null;
    }
}
