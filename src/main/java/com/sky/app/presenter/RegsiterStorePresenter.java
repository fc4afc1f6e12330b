/*
 * Handles the store registration screen. Four lookups fetch profession types, their subtypes,
 * cities, and queryDecorat results keyed by a location and an area id, and registerhost submits
 * the form. Each method shows progress on an attached RegsiterStoreView and sends one request
 * built by PostJson on the io scheduler. Results are delivered on the main thread, and every
 * callback checks isViewAttached again. If a response's error code fails Constant.judgesuccess, it
 * is turned into a Throwable with the server message and sent to onError. The presenter holds no
 * fields, so calls may run in any order or overlap.
 */
package com.sky.app.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.sky.app.base.BasePresenter;
import com.sky.app.base.MyApp;
import com.sky.app.response.CityDataResponse;
import com.sky.app.response.DecoratDataResponse;
import com.sky.app.response.ProChildResponse;
import com.sky.app.response.ProfessionResponse;
import com.sky.app.response.RegisterhostResponse;
import com.sky.app.util.Constant;
import com.sky.app.view.RegsiterStoreView;
import com.sky.http.PostJson;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 注册商店
 */

public class RegsiterStorePresenter extends BasePresenter<RegsiterStoreView> {

    /**
     * MyApp is passed to BasePresenter, which supplies the getAppComponent used by every request
     * here.
     */
    @Inject
    public RegsiterStorePresenter(MyApp app) {
        super(app);
    }

    /**
     * 店长注册
     */
    public void registerhost(String userId, String storeName, String decorateId, String type, String storeType,
                             String provinceId, String cityId, String areaId, String address, String mainSale,
                             String storeTel, String professionId, String licenceUrl, String storeLogo, double mapLat,
                             double mapLng) {

        // Progress is shown only when a view is attached. The request is sent either way, and the
        // callbacks drop the result if the view is gone.
        if (isViewAttached()) {
            getView().showProgress();
        }

        // Sixteen values go to PostJson.registerstore in signature order. Here mapLat comes before
        // mapLng, the reverse of the company registration call, so callers must not swap the two
        // doubles.
        getAppComponent().getAPIService()
                .registerstore(PostJson.registerstore(userId, storeName, decorateId, type, storeType,
                        provinceId, cityId, areaId, address, mainSale, storeTel,
                        professionId, licenceUrl, storeLogo, mapLat, mapLng))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RegisterhostResponse>() {
                    // Under RxJava 1 this runs only after a normal finish. A transport error gives
                    // the view onError alone. A rejected error code gives it onError followed by
                    // this method.
                    @Override
                    public void onCompleted() {
                        if (isViewAttached()) {
                            getView().onCompleted();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onNext(RegisterhostResponse mRegisterhostResponse) {
                        // This uses the same log tag as getcity, so the two responses appear under
                        // one tag.
                        Log.e("getcity:", "===" + JSON.toJSONString(mRegisterhostResponse));
                        if (isViewAttached()) {
                            if (Constant.judgesuccess(mRegisterhostResponse.getErrorCode())) {
                                // On success only the store id is passed on: update receives
                                // getData().getStoreId(), not the whole data object.
                                getView().update(mRegisterhostResponse.getData().getStoreId());
                            } else {
                                getView().onError(new Throwable(mRegisterhostResponse.getMessage()));
                            }
                        }
                    }
                });
    }


    /**
     * 查询行业类型大类
     */
    public void queryhangyetype() {
        if (isViewAttached()) {
            getView().showProgress();
        }

        // No input is needed, so the body comes from PostJson.querynodata. Unlike registerhost,
        // this onNext does not log the response.
        getAppComponent().getAPIService().queryprofession(PostJson.querynodata())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProfessionResponse>() {
                    @Override
                    public void onCompleted() {
                        if (isViewAttached()) {
                            getView().onCompleted();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onNext(ProfessionResponse mProfessionResponse) {
                        if (isViewAttached()) {
                            if (Constant.judgesuccess(mProfessionResponse.getErrorCode())) {
                                getView().querProfession(mProfessionResponse.getData());
                            } else {
                                getView().onError(new Throwable(mProfessionResponse.getMessage()));
                            }
                        }
                    }
                });
    }


    /**
     * 查询行业类型子类
     */
    public void querychildtype(String professionId) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        // professionId goes unchanged to PostJson.querychildtype, and the subtype data is
        // delivered through querychildprof.
        getAppComponent().getAPIService().querysonprofession(PostJson.querychildtype(professionId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProChildResponse>() {
                    @Override
                    public void onCompleted() {
                        if (isViewAttached()) {
                            getView().onCompleted();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onNext(ProChildResponse mProChildResponse) {
                        if (isViewAttached()) {
                            if (Constant.judgesuccess(mProChildResponse.getErrorCode())) {
                                getView().querychildprof(mProChildResponse.getData());
                            } else {
                                getView().onError(new Throwable(mProChildResponse.getMessage()));
                            }
                        }
                    }
                });
    }


    /**
     * 查询所有城市
     */
    public void getcity() {

        if (isViewAttached()) {
            getView().showProgress();
        }

        // Same request as getcity in the company presenter. The body comes from
        // PostJson.querynodata, and the data goes to querycity.
        getAppComponent().getAPIService().querysf(PostJson.querynodata())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CityDataResponse>() {
                    @Override
                    public void onCompleted() {
                        if (isViewAttached()) {
                            getView().onCompleted();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onNext(CityDataResponse mCityDataResponse) {
                        Log.e("getcity:", "===" + JSON.toJSONString(mCityDataResponse));
                        if (isViewAttached()) {
                            if (Constant.judgesuccess(mCityDataResponse.getErrorCode())) {
                                getView().querycity(mCityDataResponse.getData());
                            } else {
                                getView().onError(new Throwable(mCityDataResponse.getMessage()));
                            }
                        }
                    }
                });
    }

    /**
     * lat, lng and areaId go to PostJson.querydecorats in that order, with latitude first. On
     * success the data reaches the view's querdecorat.
     */
    public void queryDecorat(double lat, double lng, String areaId) {

        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService().getdecorat(PostJson.querydecorats(lat, lng, areaId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DecoratDataResponse>() {
                    @Override
                    public void onCompleted() {
                        if (isViewAttached()) {
                            getView().onCompleted();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // String.valueOf writes "null" instead of failing when the exception has
                        // no message.
                        Log.e("error", String.valueOf(e.getMessage()));
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onNext(DecoratDataResponse mDecoratDataResponse) {
                        // The response is logged as JSON even when no view is attached, before the
                        // attached check.
                        Log.e("queryDecorat:", "===" + JSON.toJSONString(mDecoratDataResponse));
                        if (isViewAttached()) {
                            if (Constant.judgesuccess(mDecoratDataResponse.getErrorCode())) {
                                getView().querdecorat(mDecoratDataResponse.getData());
                            } else {
                                getView().onError(new Throwable(mDecoratDataResponse.getMessage()));
                            }
                        }
                    }
                });
    }
}
