/*
 * Loads a shop's pages from the API service for a ShopDetailView: store info, a home-page payload,
 * a full-data payload, the category list and paged category contents. Each method builds a request
 * body with PostJson, subscribes on the IO scheduler and observes on the main thread. Errors and
 * completion go to the view's onError and onCompleted, and a reply whose error code passes
 * Constant.judgesuccess goes to a view callback of its own. Only queryShopInfo and
 * queryShopclassfidetail show progress first; the others show none but still report onCompleted.
 */
package com.sky.app.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.sky.app.base.BasePresenter;
import com.sky.app.base.MyApp;
import com.sky.app.response.ShopClassfityResponse;
import com.sky.app.response.ShopDataAllResponse;
import com.sky.app.response.ShopDetailHomeResponse;
import com.sky.app.response.ShopInfoResponse;
import com.sky.app.util.Constant;
import com.sky.app.view.ShopDetailView;
import com.sky.http.PostJson;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShopDetailPresenter extends BasePresenter<ShopDetailView> {

    @Inject
    public ShopDetailPresenter(MyApp app) {
        super(app);
    }

    /**
     * Both ids are logged before the request, and the view receives only the store-info part of
     * the reply's data, not the whole data object.
     */
    public void queryShopInfo(String storeid, String userid) {
        Log.e("===", "storeId:" + storeid + ";userId:" + userid);
        if (isViewAttached()) {
            getView().showProgress();
        }
        // The body comes from PostJson.queryshophome with the same two ids; the isViewAttached
        // checks in each callback keep a result that arrives after the view has gone from reaching
        // it.
        getAppComponent().getAPIService().getshopInfo(PostJson.queryshophome(storeid, userid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShopInfoResponse>() {
                    @Override
                    public void onCompleted() {
                        if (isViewAttached()) {
                            getView().onCompleted();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // String.valueOf keeps a null exception message from reaching Log.e as
                        // null; it logs the text null instead.
                        Log.e("error", String.valueOf(e.getMessage()));
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onNext(ShopInfoResponse mShopInfoResponse) {
                        Log.e("queryShopInfoxxx:", "===" + JSON.toJSONString(mShopInfoResponse));
                        if (isViewAttached()) {
                            // A delivered reply may still carry a failing error code. Its server
                            // message is wrapped in a Throwable so the view handles it like a
                            // transport error. If the stream then completes, the view gets
                            // onCompleted after that onError.
                            if (Constant.judgesuccess(mShopInfoResponse.getErrorCode())) {
                                // A success reply must carry data here, because getStoreInfo() is
                                // called directly on getData().
                                getView().queryShopInfo(mShopInfoResponse.getData().getStoreInfo());
                            } else {
                                getView().onError(new Throwable(mShopInfoResponse.getMessage()));
                            }
                        }
                    }
                });
    }

    /**
     * Shows no progress indicator of its own. The request body is PostJson.queryshoptag(storeid),
     * the same one queryShopAllDetail sends to a different endpoint.
     */
    public void queryShopDetail(String storeid) {
        getAppComponent().getAPIService().getshophomedata(PostJson.queryshoptag(storeid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShopDetailHomeResponse>() {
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
                    public void onNext(ShopDetailHomeResponse mShopDetailHomeResponse) {
                        Log.e("queryShopDetail:", "===" + JSON.toJSONString(mShopDetailHomeResponse));
                        if (isViewAttached()) {
                            // judgesuccess decides success from the error code alone; the message
                            // is read only on the failure branch.
                            if (Constant.judgesuccess(mShopDetailHomeResponse.getErrorCode())) {
                                getView().queryShopFirst(mShopDetailHomeResponse.getData());
                            } else {
                                getView().onError(new Throwable(mShopDetailHomeResponse.getMessage()));
                            }
                        }
                    }
                });
    }

    /**
     * Sends the same body as queryShopDetail to getshophomeAlldata and delivers the data to
     * queryShopAllFirst. If both methods run, the view receives one onCompleted from each.
     */
    public void queryShopAllDetail(String storeid) {
        getAppComponent().getAPIService().getshophomeAlldata(PostJson.queryshoptag(storeid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShopDataAllResponse>() {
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
                    public void onNext(ShopDataAllResponse mShopDataAllResponse) {
                        Log.e("queryShopAllDetail:", "===" + JSON.toJSONString(mShopDataAllResponse));
                        if (isViewAttached()) {
                            if (Constant.judgesuccess(mShopDataAllResponse.getErrorCode())) {
                                getView().queryShopAllFirst(mShopDataAllResponse.getData());
                            } else {
                                getView().onError(new Throwable(mShopDataAllResponse.getMessage()));
                            }
                        }
                    }
                });
    }

    /**
     * Fetches the category list for a store with PostJson.queryclassfity. Like the two methods
     * above, it shows no progress, but its completion still reaches the view.
     */
    public void queryShopclassfity(String storeid) {
        getAppComponent().getAPIService().getclassfity(PostJson.queryclassfity(storeid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShopClassfityResponse>() {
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
                    public void onNext(ShopClassfityResponse mShopClassfityResponse) {
                        Log.e("queryShopAllDetail:", "===" + JSON.toJSONString(mShopClassfityResponse));
                        if (isViewAttached()) {
                            if (Constant.judgesuccess(mShopClassfityResponse.getErrorCode())) {
                                getView().queryShopclassfity(mShopClassfityResponse.getData());
                            } else {
                                getView().onError(new Throwable(mShopClassfityResponse.getMessage()));
                            }
                        }
                    }
                });
    }

    /**
     * Loads one page of a category's contents and delivers it to queryShopclassfitydetail.
     * storeid, parentId, typeId, pageIndex and pagesize go straight into
     * PostJson.queryclassdetail, so their ranges and the base of the page numbering are whatever
     * that builder and the server expect.
     */
    public void queryShopclassfidetail(String storeid, String parentId, String typeId,
                                       int pageIndex, int pagesize) {
        // Only this first-load variant shows progress; the more variant below skips it.
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().getclassdetail(PostJson.queryclassdetail(storeid, parentId, typeId, pageIndex, pagesize))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShopDataAllResponse>() {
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
                    public void onNext(ShopDataAllResponse mShopDataAllResponse) {
                        Log.e("queryShopAllDetail:", "===" + JSON.toJSONString(mShopDataAllResponse));
                        if (isViewAttached()) {
                            if (Constant.judgesuccess(mShopDataAllResponse.getErrorCode())) {
                                getView().queryShopclassfitydetail(mShopDataAllResponse.getData());
                            } else {
                                getView().onError(new Throwable(mShopDataAllResponse.getMessage()));
                            }
                        }
                    }
                });
    }

    /**
     * Sends the same request as queryShopclassfidetail, but shows no progress and answers through
     * queryShopclassfitydetailmore. That lets the view handle an extra page, such as pageIndex 2
     * after 1, apart from a fresh first load.
     */
    public void queryShopclassfidetailmore(String storeid, String parentId, String typeId,
                                           int pageIndex, int pagesize) {
        getAppComponent().getAPIService().getclassdetail(PostJson.queryclassdetail(storeid, parentId, typeId, pageIndex, pagesize))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShopDataAllResponse>() {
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
                    public void onNext(ShopDataAllResponse mShopDataAllResponse) {
                        Log.e("queryShopAllDetail:", "===" + JSON.toJSONString(mShopDataAllResponse));
                        if (isViewAttached()) {
                            if (Constant.judgesuccess(mShopDataAllResponse.getErrorCode())) {
                                getView().queryShopclassfitydetailmore(mShopDataAllResponse.getData());
                            } else {
                                getView().onError(new Throwable(mShopDataAllResponse.getMessage()));
                            }
                        }
                    }
                });
    }

}
