/*
 * Activity whose only behavior is closing itself from its back button. The layout and presenter
 * exist to satisfy BaseMvpActivity, and the progress, completion and error callbacks do nothing.
 */
package com.sky.app.function;

import android.view.View;

import com.sky.app.R;
import com.sky.app.base.BaseMvpActivity;
import com.sky.app.presenter.MoreFunctionPresenter;
import com.sky.app.view.MoreFunctionView;

/**
 * A page with only a back button; MoreFunctionActivity_ViewBinding routes btn_back to onViewClicked.
 */
public class MoreFunctionActivity extends BaseMvpActivity<MoreFunctionView, MoreFunctionPresenter> implements MoreFunctionView {

    @Override
    public int getRootViewId() {
        return R.layout.layout_morefunction;
    }

    @Override
    public void initUI() {
    }

    @Override
    public void initData() {
    }

    @Override
    public MoreFunctionPresenter createPresenter() {
        // Created from the application object, through which the presenter reaches the
        // AppComponent.
        return new MoreFunctionPresenter(getApp());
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
     * Finishes whatever view is passed in, so every clickable view routed here acts as back.
     */
    void onViewClicked(View view) {
        finish();
    }
}
