/*
 * Sends craftsman-search, craft-list and self-referral requests for a CraftFindView and routes
 * each reply back to it. Every public method follows one pattern: show progress if a view is
 * attached, build a request body with PostJson, call the API service on an IO thread, and handle
 * the reply on the Android main thread. A reply whose error code passes Constant.judgesuccess has
 * its data handed to a view method. Otherwise its message becomes a Throwable sent to the view's
 * onError. Every view call is guarded by isViewAttached, so a reply that arrives after the view
 * has gone is dropped.
 */
package com.sky.app.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.sky.app.base.BasePresenter;
import com.sky.app.base.MyApp;
import com.sky.app.response.CommResponse;
import com.sky.app.response.CraftFindResponse;
import com.sky.app.response.CraftsdataResponse;
import com.sky.app.util.Constant;
import com.sky.app.view.CraftFindView;
import com.sky.http.PostJson;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CraftFindPresenter extends BasePresenter<CraftFindView> {
    public CraftFindPresenter(MyApp app) {
        super(app);
    }

    //找工人 mapLat 纬度 mapLng 经度
    public void queryfindwork(double mapLat, double mapLng, String professionId, int pageIndex, int pageSize) {
        // Progress is shown before the request is subscribed, so an attached view sees
        // showProgress before any reply callback for this call.
        if (isViewAttached()) {
            getView().showProgress();
        }
        // Latitude goes first and longitude second, in the same order PostJson.queryfindwork
        // receives them. subscribeOn puts the network call on the IO scheduler, and observeOn
        // moves every callback below onto the main thread, where touching the view is allowed.
        getAppComponent().getAPIService().queryfindwork(PostJson.queryfindwork(mapLat,mapLng,professionId,pageIndex,pageSize))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CraftFindResponse>() {
                    @Override
                    public void onCompleted() {
                        if (isViewAttached()) {
                            getView().onCompleted();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // String.valueOf turns a null exception message into the text "null"
                        // rather than passing null to Log.e.
                        Log.e("error", String.valueOf(e.getMessage()));
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onNext(CraftFindResponse mCraftFindResponse) {
                        Log.e("queryfindwork:", "===" + JSON.toJSONString(mCraftFindResponse));
                        if (isViewAttached()) {
                            // A reply that arrives but carries a failing error code is turned into
                            // a Throwable with the server message, so the view handles it through
                            // the same onError as a network failure. onCompleted may still follow
                            // once the stream finishes.
                            if (Constant.judgesuccess(mCraftFindResponse.getErrorCode())) {
                                getView().queryfindwork(mCraftFindResponse.getData());

                            } else {
                                getView().onError(new Throwable(mCraftFindResponse.getMessage()));
                            }
                        }
                    }
                });
    }

    /**
     * Sends exactly the same request as queryfindwork, with pageIndex and pageSize passed through
     * unchanged. It differs only in the view callback that gets the data: queryfindworkmore
     * instead of queryfindwork.
     */
    public void queryfindworkmore(double mapLat, double mapLng, String professionId, int pageIndex, int pageSize) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().queryfindwork(PostJson.queryfindwork(mapLat,mapLng,professionId,pageIndex,pageSize))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CraftFindResponse>() {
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
                    public void onNext(CraftFindResponse mCraftFindResponse) {
                        Log.e("queryfindworkmore:", "===" + JSON.toJSONString(mCraftFindResponse));
                        if (isViewAttached()) {
                            if (Constant.judgesuccess(mCraftFindResponse.getErrorCode())) {
                                getView().queryfindworkmore(mCraftFindResponse.getData());

                            } else {
                                getView().onError(new Throwable(mCraftFindResponse.getMessage()));
                            }
                        }
                    }
                });
    }

    /**
     * Calls getcraftslist with a body from PostJson.querycraftlist(typeId) and hands the
     * successful data to the view's querycrafttypelist.
     */
    public void querycraftdetail(String typeId) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService().getcraftslist(PostJson.querycraftlist(typeId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CraftsdataResponse>() {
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
                    public void onNext( final CraftsdataResponse mCraftsdataResponse) {
                        Log.e("querycrafttype:", "===" + JSON.toJSONString(mCraftsdataResponse));
                        if (isViewAttached()) {
                            if (Constant.judgesuccess(mCraftsdataResponse.getErrorCode())) {
                                getView().querycrafttypelist(mCraftsdataResponse.getData());
                            } else {
                                getView().onError(new Throwable(mCraftsdataResponse.getMessage()));
                            }
                        }
                    }
                });
    }
    //推荐给自己
    public void referself(String userId) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        // Builds the body with PostJson.userbase, the same helper CraftsmanNewPresenter.sign uses,
        // and expects a CommResponse.
        getAppComponent().getAPIService().referself(PostJson.userbase(userId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommResponse>() {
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
                    public void onNext(CommResponse mCommResponse) {
                        // Unlike the other replies in this class, this one is not logged, and
                        // success carries no data: the view only gets refersucc.
                        if (isViewAttached()) {
                            if (Constant.judgesuccess(mCommResponse.getErrorCode())) {
                                getView().refersucc();
                            } else {
                                getView().onError(new Throwable(mCommResponse.getMessage()));
                            }
                        }
                    }
                });
    }
}
