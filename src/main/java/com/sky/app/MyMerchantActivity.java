/*
 * Binds MyMerchantPresenter to an activity that shows a loading dialog while a request runs and,
 * on failure, closes the dialog and shows the error message as a toast.
 */
package com.sky.app;

import android.support.annotation.NonNull;

import com.sky.app.base.BaseMvpActivity;
import com.sky.app.presenter.MyMerchantPresenter;
import com.sky.app.view.MyMerchantView;
import com.sky.app.widget.ToastUtils;

/**
 * Only the progress and error callbacks do anything here. getRootViewId returns 0 and the other
 * callbacks are empty.
 */
public class MyMerchantActivity extends BaseMvpActivity<MyMerchantView, MyMerchantPresenter> implements MyMerchantView {
    @Override
    public int getRootViewId() {
        return 0;
    }

    @Override
    public void initUI() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void showProgress() {
        showLoadingDialog();
    }

    @Override
    public void onCompleted() {
        dismissLoadingDialog();
    }

    @Override
    public void onError(Throwable e) {
        dismissLoadingDialog();
        // Prefixing "" turns a null message into the text "null" rather than throwing.
        ToastUtils.showToast(this, "" + e.getMessage());
    }

    @Override
    public void submitstore() {

    }

    @NonNull
    @Override
    public MyMerchantPresenter createPresenter() {
        return new MyMerchantPresenter(getApp());
    }
}
