/*
 * Loads and edits an existing product for one view: fetching its details, changing its picture,
 * saving edited fields and uploading images. Every request goes through the app component's API
 * service on the io scheduler and reports on the main thread. A reply succeeds only when
 * Constant.judgesuccess accepts its error code; otherwise the server message is wrapped in a
 * Throwable and sent to onError. Each callback first checks isViewAttached, so a detached view
 * receives nothing. The two updatepic overloads are separate requests: one changes the product's
 * picture record, the other uploads files.
 */
package com.sky.app.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.sky.app.base.BasePresenter;
import com.sky.app.base.MyApp;
import com.sky.app.response.BaseResponse;
import com.sky.app.response.CommResponse;
import com.sky.app.response.EditProdResponse;
import com.sky.app.response.HeadImgResponse;
import com.sky.app.util.Constant;
import com.sky.app.view.ManageEditProdView;
import com.sky.http.PostJson;

import java.util.List;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ManageEditProdPresenter extends BasePresenter<ManageEditProdView> {
    @Inject
    public ManageEditProdPresenter(MyApp app) {
        super(app);
    }
    /**
     * On success, the product data from getData is handed to queryprodbaseinfo unchanged.
     */
    public void queryprodinfo(String productId) {
        if (isViewAttached())
            getView().showProgress();
        Log.e("attr", "=productId=" + productId);
        getAppComponent().getAPIService().queryeditprod(PostJson.queryeditprod(productId))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EditProdResponse>() {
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
                    public void onNext(EditProdResponse mEditProdResponse) {

                        Log.e("insertprod:", "===" + JSON.toJSONString(mEditProdResponse));
                        if (isViewAttached()) {
                            if (Constant.judgesuccess(mEditProdResponse.getErrorCode())) {
                                getView().queryprodbaseinfo(mEditProdResponse.getData());
                            } else {
                                getView().onError(new Throwable(mEditProdResponse.getMessage()));
                            }
                        }

                    }
                });
    }


    /**
     * Overload chosen by three String arguments. It sends productId, productPic and productPicNum
     * through updateprodpic and returns the reply's getData to updateimg.
     */
    public void updatepic(final String productId, final String productPic, String productPicNum) {
        if (isViewAttached())
            getView().showProgress();
        Log.e("attr", "=productId=" + productId + "=productPicNum=" + productPicNum);
        getAppComponent().getAPIService().updateprodpic(PostJson.updateprodpic(productId, productPic, productPicNum))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommResponse>() {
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
                    public void onNext(CommResponse mCommResponse) {

                        Log.e("insertprod:", "===" + JSON.toJSONString(mCommResponse));
                        if (isViewAttached()) {
                            if (Constant.judgesuccess(mCommResponse.getErrorCode())) {
                                // The data is passed on as received from CommResponse, with no
                                // check on its contents.
                                getView().updateimg(mCommResponse.getData());
                            } else {
                                getView().onError(new Throwable(mCommResponse.getMessage()));
                            }
                        }

                    }
                });
    }

    /**
     * All seven fields, including isHome, go to PostJson.updateproddetail in this order. A
     * successful reply carries no data and only triggers updatesuccess.
     */
    public void updateprod(String productId,String productName,String priceInter,String priceNow,String allNum,String remark,String isHome) {
        if (isViewAttached())
            getView().showProgress();
        getAppComponent().getAPIService().editprod(PostJson.updateproddetail(productId,productName,priceInter,priceNow,
                allNum,remark,isHome))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                        if (isViewAttached())
                            getView().onCompleted();
                    }

                    // String.valueOf logs the text "null" when the Throwable has no message,
                    // rather than passing null to Log.e.
                    @Override
                    public void onError(Throwable e) {
                        Log.e("error", String.valueOf(e.getMessage()));
                        if (isViewAttached())
                            getView().onError(e);
                    }

                    @Override
                    public void onNext(BaseResponse mBaseResponse) {

                        Log.e("insertprod:", "===" + JSON.toJSONString(mBaseResponse));
                        if (isViewAttached()) {
                            if (Constant.judgesuccess(mBaseResponse.getErrorCode())) {
                                getView().updatesuccess();
                            } else {
                                getView().onError(new Throwable(mBaseResponse.getMessage()));
                            }
                        }

                    }
                });
    }

    /**
     * Overload chosen by a String plus a List. It uploads the images through getuploadpic, and a
     * successful reply goes to updaterichimg rather than updateimg.
     */
    public void updatepic(String type,List<String> pic){
        if(isViewAttached())
            getView().showProgress();
        getAppComponent().getAPIService().getuploadpic(PostJson.updatedata(type,pic)).subscribeOn(Schedulers.io())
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
                        // Only the first uploaded item reaches the view: data [a, b] gives
                        // updaterichimg(a), and an empty list gives updaterichimg(null).
                        getView().updaterichimg(mBaseResponse.getData().size()>0?mBaseResponse.getData().get(0):null);
                    }else{
                        getView().onError(new Throwable(mBaseResponse.getMessage()));
                    }
                }
            }
        });
    }

}
