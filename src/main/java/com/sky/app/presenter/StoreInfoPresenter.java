/*
 * Backs the shop detail screen: it loads a shop's details for a customer, and it adds or removes a
 * collection entry identified by uniqueId and type. Every method sends a PostJson body through the
 * API service on the IO scheduler and observes on the Android main thread, where the reply is
 * logged. While the view is attached, the reply then either reaches a success callback or reports
 * the server message through onError. Progress is shown before each request is sent. The methods
 * keep no fields of their own, so their results reach the view independently and in whatever order
 * the replies arrive.
 */
package com.sky.app.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.sky.app.base.BasePresenter;
import com.sky.app.base.MyApp;
import com.sky.app.response.BaseResponse;
import com.sky.app.response.ShopInfoResponse;
import com.sky.app.util.Constant;
import com.sky.app.view.StoreInfoView;
import com.sky.http.PostJson;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 店铺详情
 */

public class StoreInfoPresenter extends BasePresenter<StoreInfoView> {

    @Inject
    public StoreInfoPresenter (MyApp app) {
        super(app);
    }

    /**
     * The customer id goes into the body with the shop id. The body is built by queryshophome, not
     * the queryshoptag body used by the splash and introduction screens. Only the storeInfo part
     * of the reply's data reaches the view.
     */
    public void queryShopInfo(String shopId, String customerId){
        Log.e("===","storeId:"+shopId+";userId:"+customerId);
        // Progress is requested before subscribing, so it covers the whole request; the guard
        // avoids calling a view that is already gone.
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent()
                .getAPIService()
                .getshopInfo(PostJson.queryshophome(shopId, customerId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShopInfoResponse>() {
                    @Override
                    public void onCompleted() {
                        if (StoreInfoPresenter.this.isViewAttached()) {
                            getView().onCompleted();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failures and server-reported failures both end in the view's
                        // onError, so the view cannot tell them apart by the callback alone.
                        Log.e("error", String.valueOf(e.getMessage()));
                        if (StoreInfoPresenter.this.isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onNext(ShopInfoResponse mShopInfoResponse) {
                        Log.e("queryShopInfo:", "==="+JSON.toJSONString(mShopInfoResponse));
                        if (StoreInfoPresenter.this.isViewAttached()) {
                            if(Constant.judgesuccess(mShopInfoResponse.getErrorCode())){
                                getView().queryShopInfo(mShopInfoResponse.getData().getStoreInfo());
                            }else{
                                getView().onError(new Throwable(mShopInfoResponse.getMessage()));
                            }

                        }
                    }
                });
    }

    /**
     * Adds the entry identified by uniqueId and type to the customer's collection. On success the
     * view's collectstatiu callback is called with no data; the reply itself is only logged.
     */
    public void docollect(String customerId,String uniqueId,String type){
        getView().showProgress();
        getAppComponent()
                .getAPIService()
                .docollect(PostJson.docollect(customerId, uniqueId, type))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                        if (StoreInfoPresenter.this.isViewAttached()) {
                            getView().onCompleted();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("error", String.valueOf(e.getMessage()));
                        if (StoreInfoPresenter.this.isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onNext(BaseResponse mBaseResponse) {
                        Log.e("docollect:", "==="+JSON.toJSONString(mBaseResponse));
                        if (StoreInfoPresenter.this.isViewAttached()) {
                            // Both collect calls treat the reply as a plain BaseResponse: only its
                            // error code and message are read.
                            if(Constant.judgesuccess(mBaseResponse.getErrorCode())){
                                getView().collectstatiu();
                            }else{
                                getView().onError(new Throwable(mBaseResponse.getMessage()));
                            }

                        }
                    }
                });
    }

    /**
     * Mirrors docollect: the same three values are packed with PostJson.docollect, but the request
     * goes to the cancelcollect endpoint and success calls cancelcollectstatiu.
     */
    public void cancelcollect(String customerId,String uniqueId,String type){
        getView().showProgress();
        getAppComponent()
                .getAPIService()
                .cancelcollect(PostJson.docollect(customerId, uniqueId, type))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                        if (StoreInfoPresenter.this.isViewAttached()) {
                            getView().onCompleted();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("error", String.valueOf(e.getMessage()));
                        if (StoreInfoPresenter.this.isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onNext(BaseResponse mBaseResponse) {
                        Log.e("docollect:", "==="+JSON.toJSONString(mBaseResponse));
                        if (StoreInfoPresenter.this.isViewAttached()) {
                            if(Constant.judgesuccess(mBaseResponse.getErrorCode())){
                                getView().cancelcollectstatiu();
                            }else{
                                getView().onError(new Throwable(mBaseResponse.getMessage()));
                            }

                        }
                    }
                });
    }
}
