/*
 * Loads factory categories and paged factory lists for a FactoryView. Each method posts a PostJson
 * body to the API service, runs the call on the io scheduler and observes it on the main thread.
 * Successful data goes to a view callback; a failing error code becomes onError with the server
 * message. No method here asks the view to show progress first. queryFactoryList and
 * queryFactoryListmore send identical requests and differ only in their success callback.
 */
package com.sky.app.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.sky.app.base.BasePresenter;
import com.sky.app.base.MyApp;
import com.sky.app.response.FactoryCategoreResponse;
import com.sky.app.response.FactoryDetailResponse;
import com.sky.app.util.Constant;
import com.sky.app.view.FactoryView;
import com.sky.http.PostJson;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FactoryPresenter  extends BasePresenter<FactoryView> {


    public FactoryPresenter(MyApp mApp) {
        super(mApp);
    }

    /**
     * Requests the category list. The body comes from PostJson.querynodata(), because this method
     * has no arguments to send.
     */
    public void queryFactoryType(){
        this.getAppComponent().getAPIService()
                .getFactoryCategories(PostJson.querynodata())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FactoryCategoreResponse>() {
                    @Override
                    public void onCompleted() {
                        if(isViewAttached()){
                            getView().onCompleted();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("error", String.valueOf(e.getMessage()));
                        if(isViewAttached()){
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onNext(FactoryCategoreResponse mFactoryCategoreResponse) {
                        Log.e("queryMaterial:", "===" + JSON.toJSONString(mFactoryCategoreResponse));
                        if(isViewAttached()){
                            // A reply delivered to onNext is still checked: only an error code
                            // accepted by Constant.judgesuccess reaches querfactorytype.
                            if(Constant.judgesuccess(mFactoryCategoreResponse.getErrorCode())){
                                getView().querfactorytype(mFactoryCategoreResponse.getData());
                            }else {
                                getView().onError(new Throwable(mFactoryCategoreResponse.getMessage()));
                            }
                        }
                    }
                });
    }

    /**
     * Loads page pageIndex of size pageSize for categoryId. mapLat and mapLng are forwarded
     * unchanged into the request body. A successful page goes to querfactorylist.
     */
    public void queryFactoryList(String categoryId, int pageIndex, int pageSize, double mapLat,double mapLng){
        this.getAppComponent().getAPIService()
                .getFactoryListDatail(PostJson.queryfactorylist(categoryId,pageIndex,pageSize,mapLat,mapLng))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FactoryDetailResponse>() {
                    @Override
                    public void onCompleted() {
                        if(isViewAttached()){
                            getView().onCompleted();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("error", String.valueOf(e.getMessage()));
                        if(isViewAttached()){
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onNext(FactoryDetailResponse mFactoryDetailResponse) {
                        Log.e("querymaterialshop:", "===" + JSON.toJSONString(mFactoryDetailResponse));
                        if(isViewAttached()){
                            if(Constant.judgesuccess(mFactoryDetailResponse.getErrorCode())){
                                getView().querfactorylist(mFactoryDetailResponse.getData());
                            }else {
                                getView().onError(new Throwable(mFactoryDetailResponse.getMessage()));
                            }
                        }
                    }
                });
    }


    /**
     * Sends the same request as queryFactoryList. The page lands in querfactorytypelistmore, so it
     * reaches the view separately from queryFactoryList's result.
     */
    public void queryFactoryListmore(String categoryId, int pageIndex, int pageSize,double mapLat,double mapLng){
        this.getAppComponent().getAPIService()
                .getFactoryListDatail(PostJson.queryfactorylist(categoryId,pageIndex,pageSize,mapLat,mapLng))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FactoryDetailResponse>() {
                    @Override
                    public void onCompleted() {
                        if(isViewAttached()){
                            getView().onCompleted();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onError and onCompleted are exclusive terminal events, so for a
                        // transport failure the view receives onError and no onCompleted.
                        Log.e("error", String.valueOf(e.getMessage()));
                        if(isViewAttached()){
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onNext(FactoryDetailResponse mFactoryDetailResponse) {
                        Log.e("querymaterialshop:", "===" + JSON.toJSONString(mFactoryDetailResponse));
                        if(isViewAttached()){
                            if(Constant.judgesuccess(mFactoryDetailResponse.getErrorCode())){
                                getView().querfactorytypelistmore(mFactoryDetailResponse.getData());
                            }else {
                                getView().onError(new Throwable(mFactoryDetailResponse.getMessage()));
                            }
                        }
                    }
                });
    }
}
