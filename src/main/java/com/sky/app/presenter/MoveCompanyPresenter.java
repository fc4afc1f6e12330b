/*
 * Requests pages of companies for a type and hands them to an attached MoveCompanyView. Both
 * methods send the same PostJson.querycompany body, with a fixed 0 as its second argument, run the
 * call on the io scheduler and observe on the main thread. On success, queryCompany delivers the
 * page to quercompany and queryCompanymore delivers it to queryCompanymore. A failing error code
 * or a transport error goes to onError.
 */
package com.sky.app.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.sky.app.base.BasePresenter;
import com.sky.app.base.MyApp;
import com.sky.app.response.Company;
import com.sky.app.util.Constant;
import com.sky.app.view.MoveCompanyView;
import com.sky.http.PostJson;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MoveCompanyPresenter extends BasePresenter<MoveCompanyView> {

    public MoveCompanyPresenter(MyApp app) {
        super(app);
    }


    /**
     * Coordinates arrive longitude first, then latitude, the reverse of MaterialPresenter, and are
     * passed to querycompany in that order. Swapping them at a call site queries the wrong place
     * with no error.
     */
    public void queryCompany(int typeId, int pageIndex, int pageSize, double curLongitude, double curLatitude) {
        getAppComponent().getAPIService()
                .getCompany(PostJson.querycompany(typeId, 0, pageIndex, pageSize, curLongitude, curLatitude))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Company>() {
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
                    public void onNext(Company mCompany) {
                        Log.e("queryCompany:", "===" + JSON.toJSONString(mCompany));
                        if (isViewAttached()) {
                            // When Constant.judgesuccess rejects the error code, the response is
                            // reported through onError with the server message, so the view
                            // handles it like a network failure.
                            if (Constant.judgesuccess(mCompany.getErrorCode())) {
                                getView().quercompany(mCompany.getData());
                            } else {
                                getView().onError(new Throwable(mCompany.getMessage()));
                            }
                        }
                    }
                });
    }


    /**
     * Sends the same request as queryCompany; only the receiving view method differs. The log tag
     * is also the same, so both paths look alike in the log.
     */
    public void queryCompanymore(int typeId, int pageIndex, int pageSize, double curLongitude, double curLatitude) {
        getAppComponent().getAPIService()
                .getCompany(PostJson.querycompany(typeId, 0, pageIndex, pageSize, curLongitude, curLatitude))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Company>() {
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
                    public void onNext(Company mCompany) {
                        Log.e("queryCompany:", "===" + JSON.toJSONString(mCompany));
                        if (isViewAttached()) {
                            if (Constant.judgesuccess(mCompany.getErrorCode())) {
                                getView().queryCompanymore(mCompany.getData());
                            } else {
                                getView().onError(new Throwable(mCompany.getMessage()));
                            }
                        }
                    }
                });
    }

}
