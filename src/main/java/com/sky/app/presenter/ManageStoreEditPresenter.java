/*
 * Sends three store-editing requests for ManageStoreEditView: loading a store's editable product
 * list, adding a product sub-type and deleting a product. Each method shows progress if a view is
 * attached, builds its request body with PostJson, runs the call on the IO scheduler and delivers
 * the results on the Android main thread. Every callback checks isViewAttached again because the
 * view may detach while the request is in flight. A response whose error code
 * Constant.judgesuccess rejects is turned into a Throwable that carries the server message, and it
 * goes to the same view onError as a network failure.
 */
package com.sky.app.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.sky.app.base.BasePresenter;
import com.sky.app.base.MyApp;
import com.sky.app.response.BaseResponse;
import com.sky.app.response.CommResponse;
import com.sky.app.response.ShopEditListResponse;
import com.sky.app.util.Constant;
import com.sky.app.view.ManageStoreEditView;
import com.sky.http.PostJson;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ManageStoreEditPresenter extends BasePresenter<ManageStoreEditView> {
    @Inject
    public ManageStoreEditPresenter(MyApp app) {
        super(app);
    }
    /**
     * Loads the products of storeId for editing and passes the response data to the view's
     * queryeditprodlist on success.
     */
    public void queryprodlist(String storeId) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        Log.e("attr", "=storeId=" + storeId);
        getAppComponent().getAPIService().queryeditprodlist(PostJson.queryeditprodlist(storeId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShopEditListResponse>() {

                    // In the Rx contract onCompleted and onError are alternative terminal events,
                    // so the stream itself ends with only one of them.
                    @Override
                    public void onCompleted() {
                        if (isViewAttached())
                            getView().onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // String.valueOf makes sure the log call still gets a string when the
                        // exception has no message.
                        Log.e("error", String.valueOf(e.getMessage()));
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onNext(ShopEditListResponse mShopEditListResponse) {
                        Log.e("insertprod:", "===" + JSON.toJSONString(mShopEditListResponse));
                        if (isViewAttached()) {
                            // The transport succeeded at this point, so a rejected error code
                            // reaches the view through onError while the stream can still end with
                            // onCompleted, and the view may see both.
                            if (Constant.judgesuccess(mShopEditListResponse.getErrorCode())) {
                                getView().queryeditprodlist(mShopEditListResponse
                                        .getData());
                            } else {
                                getView().onError(new Throwable(mShopEditListResponse
                                        .getMessage()));
                            }
                        }
                    }
                });
    }
    /**
     * Adds a sub-type named typeSubName to storeId. On success the view gets the response data
     * through addtypesus.
     */
    public void addstoresubtype(String storeId,String typeSubName) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        Log.e("attr", "=storeId=" + storeId);
        getAppComponent().getAPIService().addstoreprodtype(PostJson.addstoreprodtype(storeId,typeSubName))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommResponse>() {

                    @Override
                    public void onCompleted() {
                        if (isViewAttached())
                            getView().onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("error", String.valueOf(e.getMessage()));
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onNext(CommResponse mCommResponse) {
                        Log.e("insertprod:", "===" + JSON.toJSONString(mCommResponse));
                        if (isViewAttached()) {
                            if (Constant.judgesuccess(mCommResponse.getErrorCode())) {
                                getView().addtypesus(mCommResponse
                                        .getData());
                            } else {
                                getView().onError(new Throwable(mCommResponse
                                        .getMessage()));
                            }
                        }
                    }
                });
    }
    /**
     * Deletes one product by productId. On success the view is told through deletesuccess with the
     * fixed argument 0, whatever product was removed.
     */
    public void deleteprod(String productId) {
        Log.e("xx", "storeId:"+productId);
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().deleteprod(PostJson.deleteproduct(productId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {

                    @Override
                    public void onCompleted() {
                        if (isViewAttached())
                            getView().onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("error", String.valueOf(e.getMessage()));
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    // Only the error code and message are read from the response; no payload is
                    // passed to the view.
                    @Override
                    public void onNext(BaseResponse mBaseResponse) {
                        Log.e("deleteprod:", "===" + JSON.toJSONString(mBaseResponse));
                        if (isViewAttached()) {
                            if (Constant.judgesuccess(mBaseResponse.getErrorCode())) {
                                getView().deletesuccess(0);
                            } else {
                                getView().onError(new Throwable(mBaseResponse
                                        .getMessage()));
                            }
                        }
                    }
                });
    }
}
