/*
 * Handles the company registration screen. Each public method shows progress on the attached
 * RegisterCompanyView and sends one request, with a body built by PostJson, through the API
 * service from getAppComponent. The request runs on the io scheduler and its result is delivered
 * on the Android main thread. Every callback checks isViewAttached again, because the view may
 * detach while a request is in flight. If a response's error code fails Constant.judgesuccess, its
 * server message is wrapped in a Throwable and sent to the same onError that transport failures
 * use. The presenter declares no fields, so its methods share no state and can be called in any
 * order.
 */
package com.sky.app.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.sky.app.base.BasePresenter;
import com.sky.app.base.MyApp;
import com.sky.app.response.CityDataResponse;
import com.sky.app.response.CommResponse;
import com.sky.app.response.CompanyextendResponse;
import com.sky.app.response.ProChildResponse;
import com.sky.app.response.ProfessionResponse;
import com.sky.app.util.Constant;
import com.sky.app.view.RegisterCompanyView;
import com.sky.http.PostJson;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 注册装企
 */

public class RegisterCompanyPresenter extends BasePresenter<RegisterCompanyView> {
    /**
     * The dagger factory builds this through its injected constructor. MyApp is passed straight to
     * BasePresenter, and getAppComponent, which every request uses, is inherited rather than
     * declared here.
     */
    @Inject
    public RegisterCompanyPresenter(MyApp app) {
        super(app);
    }

    /**
     * Sends the whole company form as one request. The values go to PostJson.registercomapny in
     * the order they arrive here, with mapLng before mapLat, so a new field means changing this
     * signature, that builder and this call together. On success the view gets the response data
     * through registersucc.
     */
    public void registercompany(String name, String designIdea, String typeId, String typeExtendId,
                                String domainList, String companyInfo, String contactName, String contactMobile, String userId,
                                double mapLng, double mapLat, String storeLogo, String type, String professionId,
                                String storeType, String provinceId, String cityId, String areaId,
                                String address, String mainSale, String licenceUrl, String storeBestImage) {

        // Progress is shown only when a view is attached. The request still goes out if none is,
        // and the callbacks then drop its result.
        if (isViewAttached()) {
            getView().showProgress();
        }

        // The request is built right away. subscribeOn moves execution to the io scheduler, and
        // observeOn delivers each callback on the main thread, so the view methods run on the UI
        // thread.
        getAppComponent().getAPIService()
                .registercompany(PostJson.registercomapny(name, designIdea, typeId, typeExtendId,
                        domainList, companyInfo, contactName, contactMobile, userId,
                        mapLng, mapLat, storeLogo, type,
                        professionId, storeType, provinceId,
                        cityId, areaId, address, mainSale, licenceUrl, storeBestImage))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommResponse>() {
                    // RxJava 1 calls this only after a normal finish. A transport error reaches
                    // the view through onError alone. A response with a rejected error code
                    // reaches it through onError first and then through this method.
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

                    // The full response is written to the log as JSON before the attached check,
                    // so it is logged even after the view has gone. Example: a code that passes
                    // judgesuccess calls registersucc with getData(). Any other code calls onError
                    // with a Throwable that holds getMessage().
                    @Override
                    public void onNext(CommResponse mCommResponse) {
                        Log.e("registercompany:", "===" + JSON.toJSONString(mCommResponse));
                        if (isViewAttached()) {
                            if (Constant.judgesuccess(mCommResponse.getErrorCode())) {
                                getView().registersucc(mCommResponse.getData());
                            } else {
                                getView().onError(new Throwable(mCommResponse.getMessage()));
                            }
                        }
                    }
                });
    }

    /**
     * Fetches the extension list for a company type id through PostJson.querycompanylist. On
     * success the data goes to compyextend. The flow is the same as in registercompany, except
     * that transport errors are also logged.
     */
    public void querycompanyextend(String typeId) {

        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService().getcompanydetlist(PostJson.querycompanylist(typeId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CompanyextendResponse>() {
                    @Override
                    public void onCompleted() {
                        if (isViewAttached()) {
                            getView().onCompleted();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // String.valueOf writes the text "null" when the exception has no message,
                        // so the log line is still produced.
                        Log.e("error", String.valueOf(e.getMessage()));
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onNext(CompanyextendResponse mCompanyextendResponse) {
                        Log.e("querycraftdetail:", "===" + JSON.toJSONString(mCompanyextendResponse));
                        if (isViewAttached()) {
                            if (Constant.judgesuccess(mCompanyextendResponse.getErrorCode())) {
                                getView().compyextend(mCompanyextendResponse.getData());
                            } else {
                                getView().onError(new Throwable(mCompanyextendResponse.getMessage()));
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

        // getcity takes no arguments, so its request body comes from PostJson.querynodata. On
        // success the data goes to querycity.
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
     * 查询行业类型大类
     */
    public void queryhangyetype() {
        if (isViewAttached()) {
            getView().showProgress();
        }

        // Also sends the empty body from PostJson.querynodata. The profession list goes to
        // querProfession.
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

                    // Unlike the registration and city handlers, this onNext does not log the
                    // response.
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

        // professionId goes unchanged to PostJson.querychildtype, with no check here for null or
        // empty values. The returned data goes to querychildprof.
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
}
