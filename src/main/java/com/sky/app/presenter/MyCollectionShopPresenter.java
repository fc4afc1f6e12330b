/*
 * Loads pages of collected items for a MyCollectionShopView from the querycollectiomproduct
 * endpoint. The request body is built by PostJson.queryCollectionProduct from userId, productType,
 * pageIndex and pageSize. The two methods send the same request and differ only in the view
 * callback that receives the data: querycollectionpro in one, querycollectionpromore in the other.
 * Both show progress, run on the IO scheduler and call back on the main thread. Each callback
 * first checks that the view is still attached. A response whose error code Constant.judgesuccess
 * rejects becomes a Throwable with the server message, passed to onError.
 */
package com.sky.app.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.sky.app.base.BasePresenter;
import com.sky.app.base.MyApp;
import com.sky.app.response.MyCollProdDataResponse;
import com.sky.app.util.Constant;
import com.sky.app.view.MyCollectionShopView;
import com.sky.http.PostJson;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyCollectionShopPresenter extends BasePresenter<MyCollectionShopView> {
    @Inject
    public MyCollectionShopPresenter(MyApp app) {
        super(app);
    }

    /**
     * pageIndex and pageSize go unchanged into the request. No paging arithmetic happens here, so
     * the caller keeps the page counter.
     */
    public void querycollectionInfo(String userId, String productType, int pageIndex, int pageSize) {
        if (isViewAttached()) getView().showProgress();
        getAppComponent().getAPIService().querycollectiomproduct(PostJson.queryCollectionProduct(userId, productType,pageIndex,pageSize))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MyCollProdDataResponse>() {
            @Override
            public void onCompleted() {
                if (isViewAttached()) getView().onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                Log.e("error", String.valueOf(e.getMessage()));
                if (isViewAttached()) getView().onError(e);
            }

            @Override
            public void onNext(MyCollProdDataResponse mMyCollProdDataResponse) {
                Log.e("queryshopcollectionInfo", "===" + JSON.toJSONString(mMyCollProdDataResponse));
                if (isViewAttached()) {
                    // Only an accepted error code lets the data through. Otherwise the view gets
                    // onError, and onCompleted can still follow once the stream ends.
                    if (Constant.judgesuccess(mMyCollProdDataResponse.getErrorCode())) {
                        getView().querycollectionpro(mMyCollProdDataResponse.getData());
                    } else {
                        getView().onError(new Throwable(mMyCollProdDataResponse.getMessage()));
                    }
                }

            }
        });
    }

    /**
     * Same request as querycollectionInfo. Only the success callback differs, so the view can tell
     * which of the two calls answered.
     */
    public void querycollectionInfomore(String userId, String productType, int pageIndex, int pageSize) {
        if (isViewAttached()) getView().showProgress();
        getAppComponent().getAPIService().querycollectiomproduct(PostJson.queryCollectionProduct(userId, productType,pageIndex,pageSize))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MyCollProdDataResponse>() {
            @Override
            public void onCompleted() {
                if (isViewAttached()) getView().onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                Log.e("error", String.valueOf(e.getMessage()));
                if (isViewAttached()) getView().onError(e);
            }

            @Override
            public void onNext(MyCollProdDataResponse mMyCollProdDataResponse) {
                Log.e("shopcollectionInfomore", "===" + JSON.toJSONString(mMyCollProdDataResponse));
                if (isViewAttached()) {
                    if (Constant.judgesuccess(mMyCollProdDataResponse.getErrorCode())) {
                        getView().querycollectionpromore(mMyCollProdDataResponse.getData());
                    } else {
                        getView().onError(new Throwable(mMyCollProdDataResponse.getMessage()));
                    }
                }

            }
        });
    }
}
