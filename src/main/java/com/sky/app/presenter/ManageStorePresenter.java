/*
 * Loads and saves a store's profile for ManageStoreView: its base record, its home data for a
 * user, an update of all editable fields, region data and a decorat list near a location. Every
 * method follows one pattern: show progress when a view is attached, build the body with PostJson,
 * call the API service on the IO scheduler and observe on the Android main thread so that view
 * callbacks run on the UI thread. Responses are judged by Constant.judgesuccess on their error
 * code. A rejected response becomes a Throwable with the server message and goes to the view's
 * onError, as network failures do. The presenter keeps no state of its own between calls.
 */
package com.sky.app.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.sky.app.base.BasePresenter;
import com.sky.app.base.MyApp;
import com.sky.app.response.BaseResponse;
import com.sky.app.response.CityDataResponse;
import com.sky.app.response.DecoratDataResponse;
import com.sky.app.response.ShopInfoResponse;
import com.sky.app.response.StoreBaseInfoResponse;
import com.sky.app.util.Constant;
import com.sky.app.view.ManageStoreView;
import com.sky.http.PostJson;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ManageStorePresenter extends BasePresenter<ManageStoreView> {
    @Inject
    public ManageStorePresenter(MyApp app) {
        super(app);
    }

    /**
     * Fetches the base record of storeId and passes the response data to queryShopInfoBase.
     */
    public void querybasestoreInfo(String storeId) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        // The Subscription returned by subscribe is not kept, so nothing here unsubscribes. The
        // isViewAttached checks in the callbacks are what keep results away from a detached view.
        getAppComponent()
                .getAPIService()
                .getshopbase(PostJson.querystoreinfobase(storeId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StoreBaseInfoResponse>() {
                    // This runs after onNext when the stream ends normally, so a server-rejected
                    // response reaches the view as onError and then as onCompleted.
                    @Override
                    public void onCompleted() {
                        if (isViewAttached())
                            getView().onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onNext(StoreBaseInfoResponse mStoreBaseInfoResponse) {
                        Log.e("querybasestoreInfo:", "===" + JSON.toJSONString(mStoreBaseInfoResponse));
                        if (isViewAttached()) {
                            // getView() is used only after isViewAttached() returns true, here and
                            // in every other callback, so a detached view never receives results.
                            if (Constant.judgesuccess(mStoreBaseInfoResponse.getErrorCode())) {
                                getView().queryShopInfoBase(mStoreBaseInfoResponse
                                        .getData());
                            } else {
                                getView().onError(new Throwable(mStoreBaseInfoResponse
                                        .getMessage()));
                            }
                        }
                    }
                });
    }

    /**
     * Fetches the home data of storeId as seen by userId. On success only the nested store info
     * inside the response data reaches the view, not the whole data object.
     */
    public void queryShopInfo(String storeId,String userId) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent()
                .getAPIService()
                .getshopInfo(PostJson.queryshophome(storeId,userId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShopInfoResponse>() {
                    @Override
                    public void onCompleted() {
                        if (isViewAttached())
                            getView().onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onNext(ShopInfoResponse mShopInfoResponse) {
                        if (isViewAttached()) {
                            if (Constant.judgesuccess(mShopInfoResponse.getErrorCode())) {
                                // This expects getData() to be present whenever the error code
                                // counts as a success, because getStoreInfo() is called on it
                                // directly.
                                getView().queryShopInfo(mShopInfoResponse
                                        .getData().getStoreInfo());
                            } else {
                                getView().onError(new Throwable(mShopInfoResponse
                                        .getMessage()));
                            }
                        }
                    }
                });
    }

    /**
     * Sends every editable store field in one request. All fourteen parameters are Strings passed
     * by position to PostJson.updatestoreInfo in the same order, so swapping two of them still
     * compiles but sends the wrong values. This method takes mapLng before mapLat, which is the
     * reverse of queryDecorat's lat, lng order.
     */
    public void updatestoreinfo(String storeId, String
            storeName,
                                String mapLng,
                                String mapLat,
                                String decorateId,
                                String storeBestImage,
                                String storeLogo, String provinceId,
                                String cityId,
                                String areaId,
                                String address,
                                String mainSale,
                                String remark,
                                String storeTel) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent()
                .getAPIService()
                .updateshopInfo(PostJson.updatestoreInfo(storeId, storeName, mapLng,
                        mapLat, decorateId, storeBestImage, storeLogo,
                        provinceId, cityId, areaId, address, mainSale, remark, storeTel))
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
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onNext(BaseResponse mBaseResponse) {
                        Log.e("updatestoreinfo:", "===" + JSON.toJSONString
                                (mBaseResponse));
                        if (isViewAttached()) {
                            if (Constant.judgesuccess(mBaseResponse.getErrorCode())) {
                                // A successful update carries no data back. The view is only told
                                // through updatedatesuccess that the save went through.
                                getView().updatedatesuccess();
                            } else {
                                getView().onError(new Throwable(mBaseResponse
                                        .getMessage()));
                            }
                        }
                    }
                });
    }

    /**
     * Requests region data with the body that PostJson.querynodata builds, which takes no input,
     * and passes the result to querycity.
     */
    public void getcity() {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent()
                .getAPIService()
                .querysf(PostJson.querynodata())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CityDataResponse>() {
                    @Override
                    public void onCompleted() {
                        if (isViewAttached())
                            getView().onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onNext(CityDataResponse mCityDataResponse) {
                        Log.e("getcity:", "===" + JSON.toJSONString
                                (mCityDataResponse));
                        if (isViewAttached()) {
                            if (Constant.judgesuccess(mCityDataResponse.getErrorCode())) {
                                getView().querycity(mCityDataResponse
                                        .getData());
                            } else {
                                getView().onError(new Throwable(mCityDataResponse
                                        .getMessage()));
                            }
                        }
                    }
                });
    }

    /**
     * Looks up decorat entries for a location and area, passing lat before lng to
     * PostJson.querydecorats. The results go to querdecorat.
     */
    public void queryDecorat(double lat, double lng, String areaId) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent()
                .getAPIService()
                .getdecorat(PostJson.querydecorats(lat, lng, areaId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DecoratDataResponse>() {
                    @Override
                    public void onCompleted() {
                        if (isViewAttached())
                            getView().onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // This is the only method in this class whose onError logs the failure
                        // message before forwarding it.
                        Log.e("error", String.valueOf(e.getMessage()));
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onNext(DecoratDataResponse mDecoratDataResponse) {
                        Log.e("queryDecorat:", "===" + JSON.toJSONString(mDecoratDataResponse));
                        if (isViewAttached()) {
                            if (Constant.judgesuccess(mDecoratDataResponse.getErrorCode())) {
                                getView().querdecorat(mDecoratDataResponse
                                        .getData());
                            } else {
                                getView().onError(new Throwable(mDecoratDataResponse
                                        .getMessage()));
                            }
                        }
                    }
                });
    }
}
