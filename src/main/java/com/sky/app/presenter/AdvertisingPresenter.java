/*
 * Presenter for advertising screens: banner images, a company list for a type, and a paged
 * advertising list with separate first-page and next-page requests. Each request runs on the io
 * scheduler, is delivered on the main thread, and checks the error code with Constant.judgesuccess
 * before passing data to the view, or passes the server message as an error otherwise. Only banner
 * calls showProgress; the other three still call onCompleted and onError, so the view must cope
 * with these without a prior showProgress. Every view call is guarded by isViewAttached.
 */
package com.sky.app.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.sky.app.base.BasePresenter;
import com.sky.app.base.MyApp;
import com.sky.app.response.AdvertisingDetail;
import com.sky.app.response.BannerResponse;
import com.sky.app.response.CompanyList;
import com.sky.app.util.Constant;
import com.sky.app.view.AdvertisingView;
import com.sky.http.PostJson;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AdvertisingPresenter extends BasePresenter<AdvertisingView> {
    /**
     * No inject annotation here, so callers build it directly with the application.
     */
    public AdvertisingPresenter(MyApp application) {
        super(application);
    }

    /**
     * The URL type string is passed to PostJson.querybanner as given.
     */
    public void banner(String urlType){
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService()
                .querybanner(PostJson.querybanner(urlType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BannerResponse>() {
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
                    public void onNext(BannerResponse mBannerResponse) {
                        // Logs the full banner response as JSON before checking its code.
                        Log.e("queryFurniture:", "===" + JSON.toJSONString(mBannerResponse));
                        if (isViewAttached()) {
                            if (Constant.judgesuccess(mBannerResponse.getErrorCode()))
                                getView().querybanner(mBannerResponse.getData());
                            else
                                getView().onError(new Throwable(mBannerResponse.getMessage()));
                        }
                    }
                });

    }


    /**
     * Unlike banner, this shows no progress before the request starts.
     */
    public void queryAdvertising(final int typeId){
        getAppComponent().getAPIService()
                .getCompanyList(PostJson.querycompanylist(typeId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CompanyList>() {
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
                    public void onNext(CompanyList companyList) {
                        Log.e("queryAdvertising:", "===" + JSON.toJSONString(companyList));
                        if (isViewAttached()) {
                            if (Constant.judgesuccess(companyList.getErrorCode()))
                                getView().queryadvertising(companyList.getData());
                            else
                                getView().onError(new Throwable(companyList.getMessage()));
                        }
                    }
                });

    }

    /**
     * Latitude comes before longitude in both the parameter list and the PostJson call.
     */
    public void queryAdcertisingList(int typeExtendId,int pageIndex,int pageSize, double mapLat,double mapLng){
        getAppComponent().getAPIService()
                .getAdvertising(PostJson.queryadvertisinglist(typeExtendId, pageIndex, pageSize, mapLat, mapLng))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AdvertisingDetail>() {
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
                    public void onNext(AdvertisingDetail advertisingDetail) {
                        Log.e("queryAdcertisingList:", "===" + JSON.toJSONString(advertisingDetail));
                        if (isViewAttached()) {
                            // On success the data goes to queryadvertisingdata, the first-page
                            // callback.
                            if (Constant.judgesuccess(advertisingDetail.getErrorCode()))
                                getView().queryadvertisingdata(advertisingDetail.getData());
                            else
                                getView().onError(new Throwable(advertisingDetail.getMessage()));
                        }
                    }
                });

    }
    /**
     * Sends exactly the same request as queryAdcertisingList; only the success callback differs,
     * so the view can tell a first page from a later page.
     */
    public void queryAdcertisingListmore(int typeExtendId,int pageIndex,int pageSize, double mapLat,double mapLng){
        getAppComponent().getAPIService()
                .getAdvertising(PostJson.queryadvertisinglist(typeExtendId, pageIndex, pageSize, mapLat, mapLng))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AdvertisingDetail>() {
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
                    public void onNext(AdvertisingDetail advertisingDetail) {
                        Log.e("queryAdcertisingList:", "===" + JSON.toJSONString(advertisingDetail));
                        if (isViewAttached()) {
                            // Later pages go to queryadvertisingdatamore instead of the first-page
                            // callback.
                            if (Constant.judgesuccess(advertisingDetail.getErrorCode()))
                                getView().queryadvertisingdatamore(advertisingDetail.getData());
                            else
                                getView().onError(new Throwable(advertisingDetail.getMessage()));
                        }
                    }
                });

    }
}
