/*
 * Loads the store list and the product list for MoreStoreView, each with a request body built by
 * PostJson.querynodata. Both methods show the view's progress indicator before subscribing, then
 * run the call on the io scheduler and deliver results on the main thread. There, success data
 * goes to the matching view method, and a failing error code becomes an onError. The @Inject
 * constructor lets MoreStorePresenter_Factory build the presenter with the app from its provider.
 */
package com.sky.app.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.sky.app.base.BasePresenter;
import com.sky.app.base.MyApp;
import com.sky.app.response.ShowMoreProdInfoResponse;
import com.sky.app.response.ShowMoreStoreResponse;
import com.sky.app.util.Constant;
import com.sky.app.view.MoreStoreView;
import com.sky.http.PostJson;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MoreStorePresenter extends BasePresenter<MoreStoreView> {

    @Inject
    public MoreStorePresenter(MyApp app) {
        super(app);
    }

    public void querymorestore() {
        // Progress is shown only if a view is attached. After this, onCompleted or onError are the
        // only view calls this request makes that can close the indicator, so any hiding logic
        // belongs there.
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService()
                .querymorestore(PostJson.querynodata())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShowMoreStoreResponse>() {
                    @Override
                    public void onCompleted() {
                        if (isViewAttached()) {
                            getView().onCompleted();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("error", String.valueOf(e.getMessage()));
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onNext(ShowMoreStoreResponse mShowMoreStoreResponse) {
                        Log.e("querymorestore", "===" + JSON.toJSONString(mShowMoreStoreResponse));
                        if (isViewAttached()) {
                            // Success data goes to the view's querymorestore. A rejected error
                            // code becomes a Throwable carrying the server message.
                            if (Constant.judgesuccess(mShowMoreStoreResponse.getErrorCode())) {
                                getView().querymorestore(mShowMoreStoreResponse.getData());
                            } else {
                                getView().onError(new Throwable(mShowMoreStoreResponse.getMessage()));
                            }
                        }
                    }
                });
    }

    /**
     * Follows the same flow as querymorestore against the product endpoint. It also shows progress
     * first, and passes the result to the view's querymoreprod.
     */
    public void querymoreprod() {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService()
                .querymoreprod(PostJson.querynodata())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShowMoreProdInfoResponse>() {
                    @Override
                    public void onCompleted() {
                        if (isViewAttached()) {
                            getView().onCompleted();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("error", String.valueOf(e.getMessage()));
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onNext(ShowMoreProdInfoResponse mShowMoreProdInfoResponse) {
                        Log.e("querymoreprod", "===" + JSON.toJSONString(mShowMoreProdInfoResponse));
                        if (isViewAttached()) {
                            if (Constant.judgesuccess(mShowMoreProdInfoResponse.getErrorCode())) {
                                getView().querymoreprod(mShowMoreProdInfoResponse.getData());
                            } else {
                                getView().onError(new Throwable(mShowMoreProdInfoResponse.getMessage()));
                            }
                        }
                    }
                });
    }
}
