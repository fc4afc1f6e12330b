/*
 * Sends product-management requests for one view: adding a product, deleting one, loading
 * attribute types, loading shop categories and their paged product lists, and uploading pictures.
 * Each public method builds a request body with PostJson and calls the matching API-service method
 * from the app component. The call runs on the io scheduler, and results come back on the Android
 * main thread to an anonymous Observer. Every observer checks isViewAttached before it touches the
 * view, so callbacks that arrive after the view detaches are dropped. A reply counts as a success
 * only when Constant.judgesuccess accepts its error code. Any other code is wrapped in a Throwable
 * carrying the server message and sent to the view's onError, the same path a transport error
 * takes.
 */
package com.sky.app.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.sky.app.base.BasePresenter;
import com.sky.app.base.MyApp;
import com.sky.app.response.AttrTypeResponse;
import com.sky.app.response.BaseResponse;
import com.sky.app.response.HeadImgResponse;
import com.sky.app.response.ShopClassfityResponse;
import com.sky.app.response.ShopDataAllResponse;
import com.sky.app.util.Constant;
import com.sky.app.view.ManageAddProdView;
import com.sky.http.PostJson;

import java.util.List;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Keeps no state between calls: each method starts its own subscription. Because every request
 * reports to the same view onCompleted and onError, overlapping requests can finish in any order,
 * and the view cannot tell from those callbacks alone which request ended.
 */
public class ManageAddProdPresenter extends BasePresenter<ManageAddProdView> {
    /**
     * Dagger calls this constructor through ManageAddProdPresenter_Factory, which supplies the
     * MyApp instance handed to BasePresenter.
     */
    @Inject
    public ManageAddProdPresenter(MyApp app) {
        super(app);
    }
    /**
     * Each argument goes to PostJson.insertprod unchanged and in the same order, so a new field
     * has to be added at the same position in both signatures. A successful reply carries nothing
     * back; the view only gets insertprodsuccess.
     */
    public void insertprod(String storeId,String typeId,String typeSubId,String typeSubName,String producttName,
                           String priceNow,String allNum,String remark,String recommend,String attrSellType,
                           String attrSellTypeName,String attr,List<String> path,String priceInter) {
        // Progress is shown before subscribing, so it is visible while the request runs on the io
        // thread. It is skipped when no view is attached.
        if (isViewAttached())
            getView().showProgress();
        // subscribeOn(Schedulers.io()) keeps the network call off the main thread.
        // observeOn(AndroidSchedulers.mainThread()) makes all three callbacks below run on the
        // main thread, which is what lets them update the view.
        getAppComponent().getAPIService().insertprod(PostJson.insertprod(storeId,typeId,typeSubId,typeSubName,
                producttName,priceNow,allNum,remark,recommend,attrSellType,attrSellTypeName,attr,path,priceInter))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                        // RxJava ends a stream with either onCompleted or onError, never both. The
                        // view therefore sees onCompleted only when the request ends without a
                        // transport error.
                        if (isViewAttached())
                            getView().onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // String.valueOf turns a null message into the text "null", so a Throwable
                        // without a message still logs something instead of passing null to Log.e.
                        Log.e("error", String.valueOf(e.getMessage()));
                        // Attachment is checked again in every callback because the view may
                        // detach while the request is in flight.
                        if (isViewAttached())
                            getView().onError(e);
                    }

                    @Override
                    public void onNext(BaseResponse mBaseResponse) {

                        // The whole response is serialized with fastjson just for this log line,
                        // on every reply.
                        Log.e("insertprod:", "===" + JSON.toJSONString(mBaseResponse));
                        if (isViewAttached()) {
                            // A rejected request still arrives through onNext with a failing code,
                            // so success is decided here from the error code and not by which
                            // callback fires.
                            if (Constant.judgesuccess(mBaseResponse.getErrorCode())) {
                                getView().insertprodsuccess();
                            } else {
                                // The server message becomes the Throwable's message. If the
                                // stream then completes normally, the view receives onError
                                // followed by onCompleted.
                                getView().onError(new Throwable(mBaseResponse.getMessage()));
                            }
                        }

                    }
                });
    }

    /**
     * poi is final so the anonymous observer can capture it. It is never sent to the server, only
     * echoed back: deleteprod(3, id) followed by a successful reply calls deletesuccess(3).
     */
    public void deleteprod(final int poi, String productId) {
        Log.e("xx", "storeId:" + productId);
        if (isViewAttached())
            getView().showProgress();
        getAppComponent().getAPIService().deleteprod(PostJson.deleteproduct(productId))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                        if (isViewAttached())
                            getView().onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("error", String.valueOf(e.getMessage()));
                        if (isViewAttached())
                            getView().onError(e);
                    }

                    @Override
                    public void onNext(BaseResponse mBaseResponse) {

                        Log.e("deleteprod:", "===" + JSON.toJSONString(mBaseResponse));
                        if (isViewAttached()) {
                            if (Constant.judgesuccess(mBaseResponse.getErrorCode())) {
                                getView().deletesuccess(poi);
                            } else {
                                getView().onError(new Throwable(mBaseResponse.getMessage()));
                            }
                        }

                    }
                });
    }

    /**
     * The attribute-type data for the store is handed to the view exactly as received in getData.
     */
    public void queryattrtype(String storeId) {
        Log.e("xx", "storeId:" + storeId);
        if (isViewAttached())
            getView().showProgress();
        getAppComponent().getAPIService().queryattrtype(PostJson.queryattrtype(storeId))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AttrTypeResponse>() {
                    @Override
                    public void onCompleted() {
                        if (isViewAttached())
                            getView().onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("error", String.valueOf(e.getMessage()));
                        if (isViewAttached())
                            getView().onError(e);
                    }

                    @Override
                    public void onNext(AttrTypeResponse mAttrTypeResponse) {

                        Log.e("queryattrtype:", "===" + JSON.toJSONString(mAttrTypeResponse));
                        if (isViewAttached()) {
                            if (Constant.judgesuccess(mAttrTypeResponse.getErrorCode())) {
                                getView().queryattrtype(mAttrTypeResponse.getData());
                            } else {
                                getView().onError(new Throwable(mAttrTypeResponse.getMessage()));
                            }
                        }

                    }
                });
    }
    /**
     * Unlike the other requests this one never calls showProgress, yet it still forwards
     * onCompleted and onError. The view gets end callbacks for a request it showed no progress
     * for.
     */
    public void queryShopclassfity(String storeId) {
        Log.e("xsxs", "msms" + storeId);
        getAppComponent().getAPIService().getclassfity(PostJson.queryclassfity(storeId))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShopClassfityResponse>() {
                    @Override
                    public void onCompleted() {
                        if (isViewAttached())
                            getView().onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("error", String.valueOf(e.getMessage()));
                        if (isViewAttached())
                            getView().onError(e);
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
     * startPage and pageSize pass through untouched, so the caller owns the paging arithmetic.
     * This variant shows progress and delivers its data through queryShopclassfitydetail.
     */
    public void queryShopclassfidetail(String storeId, String typeId, String typeSubId,
                                                     int startPage, int pageSize) {
        if (isViewAttached())
            getView().showProgress();
        getAppComponent().getAPIService().getclassdetail(PostJson.queryclassdetail(storeId,typeId,typeSubId,startPage,
                pageSize))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShopDataAllResponse>() {
                    @Override
                    public void onCompleted() {
                        if (isViewAttached())
                            getView().onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("error", String.valueOf(e.getMessage()));
                        if (isViewAttached())
                            getView().onError(e);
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
     * Uses the same endpoint and request body as queryShopclassfidetail, but shows no progress and
     * delivers data through queryShopclassfitydetailmore, so the view can tell a further page from
     * a first load. For example, startPage 2 with pageSize 10 is sent exactly as 2 and 10.
     */
    public void queryShopclassfidetailmore(String storeId, String typeId, String typeSubId,
                                       int startPage, int pageSize) {
        getAppComponent().getAPIService().getclassdetail(PostJson.queryclassdetail(storeId,typeId,typeSubId,startPage,
                pageSize))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShopDataAllResponse>() {
                    @Override
                    public void onCompleted() {
                        if (isViewAttached())
                            getView().onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("error", String.valueOf(e.getMessage()));
                        if (isViewAttached())
                            getView().onError(e);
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
    /**
     * Uploads the picture list through getuploadpic, with name and pic combined by
     * PostJson.updatedata. A successful reply is reduced to a single item for the view.
     */
    public void updatepic(String name,List<String> pic){
        if(isViewAttached())
            getView().showProgress();
        getAppComponent().getAPIService().getuploadpic(PostJson.updatedata(name,pic)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HeadImgResponse>() {
            @Override
            public void onCompleted() {
                if(isViewAttached())
                    getView().onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                Log.e("error",String.valueOf(e.getMessage()));
                if(isViewAttached())
                    getView().onError(e);
            }

            @Override
            public void onNext(HeadImgResponse mBaseResponse) {
                Log.e("updateuserinfo:","==="+JSON.toJSONString(mBaseResponse));
                if(isViewAttached()){
                    if(Constant.judgesuccess(mBaseResponse.getErrorCode())){
                        // Only the first returned item reaches the view: data [a, b] gives
                        // updateimg(a), and an empty list gives updateimg(null).
                        getView().updateimg(mBaseResponse.getData().size()>0?mBaseResponse.getData().get(0):null);
                    }else{
                        getView().onError(new Throwable(mBaseResponse.getMessage()));
                    }
                }
            }
        });
    }
}
