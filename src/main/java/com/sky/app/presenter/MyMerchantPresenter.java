/*
 * Sends one address query per queryaddress call and reports the outcome to a MyMerchantView. The
 * request is subscribed on an IO thread and observed on the Android main thread, so every view
 * callback runs on the main thread. Each callback checks isViewAttached first, so a view that is
 * not attached gets no calls.
 */
package com.sky.app.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.sky.app.base.BasePresenter;
import com.sky.app.base.MyApp;
import com.sky.app.response.AddressDataResponse;
import com.sky.app.util.Constant;
import com.sky.app.view.MyMerchantView;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyMerchantPresenter extends BasePresenter<MyMerchantView> {

    @Inject
    public MyMerchantPresenter(MyApp app) {
        super(app);
    }


    /**
     * On a success code the address data is not handed to the view; success only triggers
     * submitstore(). A code that fails Constant.judgesuccess becomes a Throwable carrying the
     * server message and goes through the same view onError path as a transport failure.
     */
    public void queryaddress(String userId) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().queryaddress(userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AddressDataResponse>() {
                    @Override
                    public void onCompleted() {
                        if (isViewAttached()) {
                            getView().onCompleted();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // String.valueOf turns a null exception message into the text "null",
                        // because Log.e needs a non-null message.
                        Log.e("error", String.valueOf(e.getMessage()));
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onNext(AddressDataResponse mAddressDataResponse) {
                        Log.e("queryaddress:", "===" + JSON.toJSONString(mAddressDataResponse));
                        if (isViewAttached()) {
                            if (Constant.judgesuccess(mAddressDataResponse.getErrorCode())) {
                                getView().submitstore();
                            } else {
                                getView().onError(new Throwable(mAddressDataResponse.getMessage()));
                            }
                        }
                    }
                });
    }

}
