/*
 * Drives a product page for a ShowProductView: loading a product's detail and its attribute list,
 * adding or removing a collection entry, and adding an item to the cart. Each method posts a
 * PostJson body through the API service on the IO scheduler and handles the reply on the main
 * thread. Completion and errors go to the view, and a reply whose error code passes
 * Constant.judgesuccess triggers a view callback of its own. A failing code is wrapped as a
 * Throwable carrying the server message, so the view sees server and transport failures through
 * one onError.
 */
package com.sky.app.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.sky.app.base.BasePresenter;
import com.sky.app.base.MyApp;
import com.sky.app.response.BaseResponse;
import com.sky.app.response.ProductAttrResponse;
import com.sky.app.response.ShopCommodityResponse;
import com.sky.app.util.Constant;
import com.sky.app.view.ShowProductView;
import com.sky.http.PostJson;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShowProductPresenter extends BasePresenter<ShowProductView> {
    @Inject
    public ShowProductPresenter(MyApp app) {
        super(app);
    }

    /**
     * Logs both ids, then requests the detail without showing progress; the reply's data goes to
     * the view's queryCommodityDeatil.
     */
    public void queryCommodityDetail(String prodid, String userid) {
        Log.e("===", "productId:" + prodid + ";userId:" + userid);
        // The body comes from PostJson.queryCommodityDetail(prodid, userid), and the ids are not
        // checked for null or empty here.
        getAppComponent().getAPIService().getCommoditydata(PostJson.queryCommodityDetail(prodid, userid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShopCommodityResponse>() {
                    @Override
                    public void onCompleted() {
                        if (isViewAttached()) {
                            getView().onCompleted();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // String.valueOf keeps Log.e from receiving a null message when the
                        // exception has none.
                        Log.e("error", String.valueOf(e.getMessage()));
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onNext(ShopCommodityResponse mShopDetailHomeResponse) {
                        Log.e("queryCommodityDetail:", "===" + JSON.toJSONString(mShopDetailHomeResponse));
                        if (isViewAttached()) {
                            // A reply can arrive and still fail by its error code. That path sends
                            // onError, and if the stream then completes, onCompleted follows.
                            if (Constant.judgesuccess(mShopDetailHomeResponse.getErrorCode())) {
                                getView().queryCommodityDeatil(mShopDetailHomeResponse.getData());
                            } else {
                                getView().onError(new Throwable(mShopDetailHomeResponse.getMessage()));
                            }
                        }
                    }
                });
    }

    /**
     * Needs the view attached when called, since showProgress here runs without the isViewAttached
     * check the callbacks use. store is final because the anonymous Observer captures it, and on
     * success it is handed back unchanged to collectstatiu.
     */
    public void docollect(String userId, final String store, String storeId) {
        getView().showProgress();
        // The request starts as soon as this method runs. A second call sends a second request,
        // with no de-duplication here, and each reports back to the view separately.
        getAppComponent().getAPIService().docollect(PostJson.docollect(userId, store, storeId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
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
                    public void onNext(BaseResponse mBaseResponse) {
                        Log.e("docollect:", "===" + JSON.toJSONString(mBaseResponse));
                        if (isViewAttached()) {
                            // The collect state is reported only after the server confirms; on a
                            // failing code, collectstatiu is not called and onError gets the
                            // server message.
                            if (Constant.judgesuccess(mBaseResponse.getErrorCode())) {
                                getView().collectstatiu(store);
                            } else {
                                getView().onError(new Throwable(mBaseResponse.getMessage()));
                            }
                        }
                    }
                });
    }

    /**
     * Builds its body with PostJson.docollect, the same builder and arguments as docollect. Only
     * the endpoint, cancelcollect, differs, and success reports the captured store to
     * cancelcollectstatiu.
     */
    public void cancelcollect(String userId, final String store, String storeId) {
        getView().showProgress();
        getAppComponent().getAPIService().cancelcollect(PostJson.docollect(userId, store, storeId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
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
                    public void onNext(BaseResponse mBaseResponse) {
                        Log.e("docollect:", "===" + JSON.toJSONString(mBaseResponse));
                        if (isViewAttached()) {
                            if (Constant.judgesuccess(mBaseResponse.getErrorCode())) {
                                getView().cancelcollectstatiu(store);
                            } else {
                                getView().onError(new Throwable(mBaseResponse.getMessage()));
                            }
                        }
                    }
                });
    }

    /**
     * Loads the product's attribute list, showing progress first without checking that a view is
     * attached; on success the data goes to queryproductattr on the view.
     */
    public void queryproductattr(String prodid) {
        getView().showProgress();
        getAppComponent().getAPIService().queryproduct(PostJson.queryproductattr(prodid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProductAttrResponse>() {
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
                    public void onNext(ProductAttrResponse mProductAttrResponse) {
                        Log.e("queryproductattr", "商品属性列表===" + JSON.toJSONString(mProductAttrResponse));
                        if (isViewAttached()) {
                            if (Constant.judgesuccess(mProductAttrResponse.getErrorCode())) {
                                getView().queryproductattr(mProductAttrResponse.getData());
                            } else {
                                getView().onError(new Throwable(mProductAttrResponse.getMessage()));
                            }
                        }
                    }
                });
    }

    /**
     * All four values are strings passed as they are into PostJson.addtocart, including the
     * quantity selSkuNum; this method neither parses nor checks them.
     */
    public void addtocart(String userId, String productId, String selSkuId, String selSkuNum) {
        Log.e("addcart", "userId:" + userId + ";productId:" + productId + ";attrId:" + selSkuId + ";productNum:" + selSkuNum);
        getView().showProgress();
        getAppComponent().getAPIService().addcart(PostJson.addtocart(userId, productId, selSkuId, selSkuNum))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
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
                    public void onNext(BaseResponse mBaseResponse) {
                        Log.e("queryproductattr", "商品属性列表===" + JSON.toJSONString(mBaseResponse));
                        if (isViewAttached()) {
                            // Success carries no data to the view: only the error code and message
                            // of the BaseResponse are read, and addcartsuccess takes no arguments.
                            if (Constant.judgesuccess(mBaseResponse.getErrorCode())) {
                                getView().addcartsuccess();
                            } else {
                                getView().onError(new Throwable(mBaseResponse.getMessage()));
                            }
                        }
                    }
                });
    }
}
