/*
 * Edits and loads a company profile for a view, following the same request pattern in both
 * methods. The body is built with PostJson and sent on the io scheduler, and results arrive on the
 * main thread. A reply is a success only when Constant.judgesuccess accepts its error code;
 * otherwise the server message is wrapped in a Throwable and sent to onError. Each callback checks
 * isViewAttached first. Errors are forwarded without being logged here.
 */
package com.sky.app.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.sky.app.base.BasePresenter;
import com.sky.app.base.MyApp;
import com.sky.app.response.ComapnyResponse;
import com.sky.app.response.CommResponse;
import com.sky.app.util.Constant;
import com.sky.app.view.ManageCompanyView;
import com.sky.http.PostJson;

import java.util.List;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ManageCompanyPresenter extends BasePresenter<ManageCompanyView> {
    @Inject
    public ManageCompanyPresenter(MyApp app) {
        super(app);
    }

    /**
     * Every field, including the image list and id, goes to PostJson.editcomapny in this exact
     * order. A successful reply carries no data; the view only gets updatecompanyinfo.
     */
    public void editcompany(String avtarImg,String commadityImg, String comapnyName,
                            String comapnyType,String craftType, String comapnyDesc,String address,
                            String doctorName,String phoneNum, String product, List<String> imgs,String id) {
        if (isViewAttached())
            getView().showProgress();
        getAppComponent().getAPIService().editcompany(PostJson.editcomapny(avtarImg,commadityImg,
                comapnyName,comapnyType, craftType,comapnyDesc, address,doctorName, phoneNum,product,imgs,id))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommResponse>() {
                    @Override
                    public void onCompleted() {
                        if (isViewAttached())
                            getView().onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors go to the view as they are, with no logging in this
                        // presenter.
                        if (isViewAttached())
                            getView().onError(e);
                    }

                    @Override
                    public void onNext(CommResponse mCommResponse) {

                        Log.e("registercompany:", "===" + JSON.toJSONString(mCommResponse));
                        if (isViewAttached()) {
                            if (Constant.judgesuccess(mCommResponse.getErrorCode())) {
                                getView().updatecompanyinfo();
                            } else {
                                getView().onError(new Throwable(mCommResponse.getMessage()));
                            }
                        }

                    }
                });
    }
    /**
     * Both craftId and userId are sent in the query body. On success, getData is passed to the
     * view's querycompany unchanged.
     */
    public void querycompany(String craftId, String userId) {
        if (isViewAttached())
            getView().showProgress();
        getAppComponent().getAPIService().getcomapny(PostJson.querycomapny(craftId,userId)).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ComapnyResponse>() {
            @Override
            public void onCompleted() {
                if (isViewAttached())
                    getView().onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached())
                    getView().onError(e);
            }

            @Override
            public void onNext(ComapnyResponse mComapnyResponse) {
                Log.e("查询工匠个人信息:", "===" + JSON.toJSONString(mComapnyResponse));
                if (isViewAttached()) {
                    // A failing error code still arrives here through onNext, so success is
                    // decided from the code and not by which callback fires.
                    if (Constant.judgesuccess(mComapnyResponse.getErrorCode())) {
                        getView().querycompany(mComapnyResponse.getData());
                    } else {
                        getView().onError(new Throwable(mComapnyResponse.getMessage()));
                    }
                }
            }
        });
    }


}
