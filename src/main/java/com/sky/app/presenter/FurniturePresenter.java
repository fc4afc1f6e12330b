/*
 * Loads furniture screen data for a FurnitureView: a banner, the furniture data, and pages of shop
 * details. Each public method shows the view's progress indicator, builds a request body with
 * PostJson, sends it through the app component's API service, and subscribes with an Observer
 * whose callbacks run on the main thread. A reply reaches its view method only when
 * Constant.judgesuccess accepts its error code; otherwise its message is wrapped in a Throwable
 * and sent to the same onError that transport failures use. Every view call is guarded by
 * isViewAttached.
 */
package com.sky.app.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.sky.app.base.BasePresenter;
import com.sky.app.base.MyApp;
import com.sky.app.response.BannerResponse;
import com.sky.app.response.FurnitureResponse;
import com.sky.app.response.FutnitureDatail;
import com.sky.app.util.Constant;
import com.sky.app.view.FurnitureView;
import com.sky.http.PostJson;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Holds no fields of its own; view and service access go through BasePresenter, so several
 * requests can be in flight at once, and each reports to whatever view is attached when its reply
 * arrives.
 */
public class FurniturePresenter extends BasePresenter<FurnitureView> {
    public FurniturePresenter(MyApp app) {
        super(app);
    }

    /**
     * urlType is logged and then passed unchanged to PostJson.querybanner; a successful payload
     * goes to the view's querybanner.
     */
    public void banner(String urlType) {
        Log.e("xxxxx", "=====" + urlType);
        // Progress is shown before subscribing; the request's terminal callback, onCompleted or
        // onError, is the view's signal that this request has ended.
        if (isViewAttached()) {
            getView().showProgress();
        }
        // subscribeOn puts the network call on the IO scheduler, and observeOn moves every
        // callback below to the Android main thread, so view methods are never called from a
        // background thread.
        getAppComponent().getAPIService().querybanner(PostJson.querybanner(urlType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BannerResponse>() {

                    @Override
                    public void onCompleted() {
                        // Rx delivers onCompleted or onError, not both, so an attached view gets
                        // one terminal callback for each request that finishes.
                        if (isViewAttached()) {
                            getView().onCompleted();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // String.valueOf turns a null exception message into the text null, so the
                        // log call always receives a string.
                        Log.e("error", String.valueOf(e.getMessage()));
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onNext(BannerResponse mBannerResponse) {
                        Log.e("banner:", "===" + JSON.toJSONString(mBannerResponse));
                        if (isViewAttached()) {
                            // A reply that arrives with a failing error code is not treated as
                            // data: its message becomes a Throwable for onError, so the view
                            // handles server and network failures in one place. If the stream then
                            // completes, onCompleted follows that onError.
                            if (Constant.judgesuccess(mBannerResponse.getErrorCode())) {
                                getView().querybanner(mBannerResponse.getData());
                            } else {
                                getView().onError(new Throwable(mBannerResponse.getMessage()));
                            }
                        }
                    }
                });
    }

    /**
     * Uses the empty-parameter body from PostJson.querynodata and passes the payload to
     * querfurniture; same flow as banner, but the reply is not logged.
     */
    public void queryFurniture() {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().getFurniture(PostJson.querynodata())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FurnitureResponse>() {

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
                    public void onNext(FurnitureResponse furniture) {
                        if (isViewAttached()) {
                            if (Constant.judgesuccess(furniture.getErrorCode())) {
                                getView().querfurniture(furniture.getData());
                            } else {
                                getView().onError(new Throwable(furniture.getMessage()));
                            }
                        }
                    }
                });
    }

    /**
     * The seven arguments go unchanged, in this order, to PostJson.queryfurnitureshop; a
     * successful payload goes to queryShopclassfitydetail.
     */
    public void queryFurnitureDatail(int storeId, int typeId, int subTypeId, double mapLat, double mapLng, int pageIndex, int pageSize) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().getFurnitureDatail(PostJson.queryfurnitureshop(storeId, typeId, subTypeId, mapLat, mapLng, pageIndex, pageSize))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FutnitureDatail>() {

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
                    public void onNext(FutnitureDatail futnitureDatail) {
                        Log.e("queryFurnitureDatail:", "===" + JSON.toJSONString(futnitureDatail));
                        if (isViewAttached()) {
                            if (Constant.judgesuccess(futnitureDatail.getErrorCode())) {
                                getView().queryShopclassfitydetail(futnitureDatail.getData());
                            } else {
                                getView().onError(new Throwable(futnitureDatail.getMessage()));
                            }
                        }
                    }
                });
    }

    /**
     * Sends exactly the same request as queryFurnitureDatail, but a successful payload goes to
     * queryShopclassfitydetailmore, so the view can handle this result separately. Both log under
     * the queryFurnitureDatail tag.
     */
    public void queryFurnitureDatailMore(int storeId, int typeId, int subTypeId, double mapLat, double mapLng, int pageIndex, int pageSize) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().getFurnitureDatail(PostJson.queryfurnitureshop(storeId, typeId, subTypeId, mapLat, mapLng, pageIndex, pageSize))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FutnitureDatail>() {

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
                    public void onNext(FutnitureDatail futnitureDatail) {
                        Log.e("queryFurnitureDatail:", "===" + JSON.toJSONString(futnitureDatail));
                        if (isViewAttached()) {
                            if (Constant.judgesuccess(futnitureDatail.getErrorCode())) {
                                getView().queryShopclassfitydetailmore(futnitureDatail.getData());
                            } else {
                                getView().onError(new Throwable(futnitureDatail.getMessage()));
                            }
                        }
                    }
                });
    }

}
