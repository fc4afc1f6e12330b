/*
 * Fetches material categories and pages of material shops through the app's API service and passes
 * the results to an attached MaterialView. Each public method builds a request body with PostJson,
 * runs the call on the RxJava io scheduler and observes on the Android main thread, so view
 * methods are called from the UI thread. A response's data is forwarded only when
 * Constant.judgesuccess accepts its error code; otherwise its message is wrapped in a Throwable
 * and sent to onError. queryMaterialDatail and queryMaterialDatailmore send the same request and
 * differ only in which view method receives the data.
 */
package com.sky.app.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.sky.app.base.BasePresenter;
import com.sky.app.base.MyApp;
import com.sky.app.response.MaterialCategories;
import com.sky.app.response.ShopDataAllResponse;
import com.sky.app.util.Constant;
import com.sky.app.view.MaterialView;
import com.sky.http.PostJson;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MaterialPresenter extends BasePresenter<MaterialView> {

    public MaterialPresenter(MyApp app) {
        super(app);
    }

    /**
     * Requests the category list with the fixed argument "1" to PostJson.queryclassfity. Unlike
     * MoreStorePresenter, no progress indicator is shown before the call.
     */
    public void queryMaterial() {
        getAppComponent().getAPIService()
                .getMaterialCategories(PostJson.queryclassfity("1"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MaterialCategories>() {
                    @Override
                    public void onCompleted() {
                        // When isViewAttached() is false the callback does nothing, so a late
                        // response never reaches getView().
                        if (isViewAttached()) {
                            getView().onCompleted();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // String.valueOf keeps a Throwable without a message from passing null to
                        // the logger; it logs the text "null" instead.
                        Log.e("error", String.valueOf(e.getMessage()));
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onNext(MaterialCategories mMaterialCategories) {
                        Log.e("queryMaterial:", "===" + JSON.toJSONString(mMaterialCategories));
                        if (isViewAttached()) {
                            // A reply can arrive without a transport error and still carry a
                            // failing error code. That case becomes a Throwable built from the
                            // server message and goes to the same onError as network failures. If
                            // the stream then completes, onCompleted also reaches the view, so the
                            // view can see onError followed by onCompleted.
                            if (Constant.judgesuccess(mMaterialCategories.getErrorCode())) {
                                getView().quermaterial(mMaterialCategories.getData());
                            } else {
                                getView().onError(new Throwable(mMaterialCategories.getMessage()));
                            }
                        }
                    }
                });
    }

    /**
     * Loads one page of shops for a material type. The coordinates are taken latitude first, then
     * longitude, and passed to PostJson.querymaterialshop in that order. The arguments are logged
     * before the request is built.
     */
    public void queryMaterialDatail(int typeId, int pageIndex, int pageSize, double mapLat, double mapLng) {
        Log.e("xsxsxs","====="+typeId+"=="+pageIndex+"=="+pageSize+"=="+mapLat+"=="+mapLng);
        getAppComponent().getAPIService()
                .getMaterialDatail(PostJson.querymaterialshop(typeId, pageIndex, pageSize, mapLat, mapLng))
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
                        Log.e("querymaterialshop:", "===" + JSON.toJSONString(mShopDataAllResponse));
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
     * Sends the same request as queryMaterialDatail but without the argument log. A successful
     * page goes to queryShopclassfitydetailmore instead of queryShopclassfitydetail, so the caller
     * chooses the view handler by choosing this method.
     */
    public void queryMaterialDatailmore(int typeId, int pageIndex, int pageSize, double mapLat, double mapLng) {
        getAppComponent().getAPIService()
                .getMaterialDatail(PostJson.querymaterialshop(typeId, pageIndex, pageSize, mapLat, mapLng))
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
                        Log.e("querymaterialshop:", "===" + JSON.toJSONString(mShopDataAllResponse));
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
