/*
 * Activity whose only behavior is closing itself from its back button. The layout, presenter and
 * view callbacks are there to satisfy BaseMvpActivity and are left empty.
 */
package com.sky.app.function;

import android.view.View;

import com.sky.app.R;
import com.sky.app.base.BaseMvpActivity;
import com.sky.app.presenter.FreightPresenter;
import com.sky.app.view.FreightView;

/**
 * A page with only a back button; FreightActivity_ViewBinding routes btn_back to onViewClicked.
 */
public class FreightActivity extends BaseMvpActivity<FreightView, FreightPresenter> implements FreightView {

    @Override
    public int getRootViewId() {
        return R.layout.layout_freight;
    }

    @Override
    public void initUI() {
    }

    @Override
    public void initData() {
    }

    @Override
    public FreightPresenter createPresenter() {
        // Created from the application object, through which the presenter reaches the
        // AppComponent.
        return new FreightPresenter(getApp());
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    /**
     * Finishes for any view passed in, so every clickable view routed here acts as back.
     */
    void onViewClicked(View view) {
        finish();
    }
}
