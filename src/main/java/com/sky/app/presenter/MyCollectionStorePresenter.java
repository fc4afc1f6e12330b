/*
 * Loads pages of collected items for a MyCollectionStoreView. The request goes to the
 * querycollectiomproduct endpoint with a body built by PostJson.queryCollectionProduct from
 * userId, productType, pageIndex and pageSize. The request and handling match
 * MyCollectionShopPresenter; only the view type and log tags differ here. Each method shows
 * progress, runs the call on the IO scheduler and delivers callbacks on the Android main thread.
 * Every callback first checks that the view is still attached. A response is treated as data only
 * when Constant.judgesuccess accepts its error code; otherwise the server message goes to onError
 * as a Throwable.
 */
package com.sky.app.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.sky.app.base.BasePresenter;
import com.sky.app.base.MyApp;
import com.sky.app.response.MyCollProdDataResponse;
import com.sky.app.util.Constant;
import com.sky.app.view.MyCollectionStoreView;
import com.sky.http.PostJson;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyCollectionStorePresenter extends BasePresenter<MyCollectionStoreView> {
    @Inject
    public MyCollectionStorePresenter(MyApp app) {
        super(app);
    }

    /**
     * Logs userId and productType, then requests the page given by pageIndex and pageSize. On
     * success the data goes to the view's querycollectionpro.
     */
    public void querycollectionInfo(String userId, String productType, int pageIndex, int pageSize) {
        Log.e("querycollectionInfo","userId:"+userId+"=="+"type="+productType);
        if (isViewAttached()) getView().showProgress();
        getAppComponent().getAPIService().querycollectiomproduct(PostJson.queryCollectionProduct(userId, productType,pageIndex,pageSize)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MyCollProdDataResponse>() {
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
            public void onNext(MyCollProdDataResponse mMyCollProdDataResponse) {
                Log.e("querycollectionstore", "===" + JSON.toJSONString(mMyCollProdDataResponse));
                if (isViewAttached()) {
                    // A rejected code is reported like a failed call, through onError. The stream
                    // has not failed, though, so onCompleted can still reach the view afterwards.
                    if(Constant.judgesuccess(mMyCollProdDataResponse.getErrorCode())){
                        getView().querycollectionpro(mMyCollProdDataResponse.getData());
                    }else{
                        getView().onError(new Throwable(mMyCollProdDataResponse.getMessage()));
                    }
                }

            }
        });
    }

    /**
     * Sends the same request as querycollectionInfo without the log line. On success it delivers
     * through querycollectionpromore instead, which is how the view tells the two answers apart.
     */
    public void querycollectionInfomore(String userId, String productType, int pageIndex, int pageSize) {
        if (isViewAttached()) getView().showProgress();
        getAppComponent().getAPIService().querycollectiomproduct(PostJson.queryCollectionProduct(userId, productType,pageIndex, pageSize)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MyCollProdDataResponse>() {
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
            public void onNext(MyCollProdDataResponse mMyCollProdDataResponse) {
                Log.e("collectionstoremore", "===" + JSON.toJSONString(mMyCollProdDataResponse));
                if (isViewAttached()) {
                    if(Constant.judgesuccess(mMyCollProdDataResponse.getErrorCode())){
                        getView().querycollectionpromore(mMyCollProdDataResponse.getData());
                    }else{
                        getView().onError(new Throwable(mMyCollProdDataResponse.getMessage()));
                    }
                }

            }
        });
    }
}
