/*
 * Handles the craftsman registration screen with two independent requests. One lists the skill
 * options for a type id, and the other submits the registration. Both show progress on an attached
 * view, run on the io scheduler and deliver on the main thread. Each callback checks
 * isViewAttached again, because the view may detach mid-request. If a response's error code fails
 * Constant.judgesuccess, its server message becomes a Throwable and goes to onError, as a
 * transport failure would.
 */
package com.sky.app.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.sky.app.base.BasePresenter;
import com.sky.app.base.MyApp;
import com.sky.app.response.BaseResponse;
import com.sky.app.response.CraftsdataResponse;
import com.sky.app.util.Constant;
import com.sky.app.view.RegsiterCraftView;
import com.sky.http.PostJson;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 注册工匠
 */

public class RegsiterCraftPresenter extends BasePresenter<RegsiterCraftView> {


    @Inject
    public RegsiterCraftPresenter(MyApp app) {
        super(app);
    }

    /**
     * 查询擅长类型
     */
    public void querycraftdetail(String typeId) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        // The request body comes from PostJson.querycraftlist(typeId). On success the data goes to
        // the view's querycraftdetail, which has the same name as this method.
        getAppComponent().getAPIService().getcraftslist(PostJson.querycraftlist(typeId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CraftsdataResponse>() {
                    // This is not reached after a transport error. After a rejected error code,
                    // the view sees onError and then this method.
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
                    public void onNext(CraftsdataResponse mCraftsdataResponse) {
                        // The response is logged as JSON before the attached check, so it is
                        // written even when no view remains.
                        Log.e("querycraftdetail:", "===" + JSON.toJSONString(mCraftsdataResponse));
                        if (isViewAttached()) {
                            if (Constant.judgesuccess(mCraftsdataResponse.getErrorCode())) {
                                getView().querycraftdetail(mCraftsdataResponse.getData());
                            } else {
                                getView().onError(new Throwable(mCraftsdataResponse.getMessage()));
                            }
                        }
                    }
                });
    }

    /**
     * 注册工匠
     */
    public void registercraft(String skill, String introduction, String typeId, String professionId, String isBusy,
                              String idCard, String idCardBack, String userId) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        // The eight form values go to PostJson.ragistercraft in signature order. A successful
        // response carries no data, so registersucc takes no argument.
        getAppComponent().getAPIService().registercrafts(PostJson.ragistercraft(skill, introduction, typeId, professionId, isBusy,
                idCard, idCardBack, userId))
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
                        // String.valueOf logs the text "null" when the exception has no message.
                        Log.e("error", String.valueOf(e.getMessage()));
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onNext(BaseResponse mBaseResponse) {
                        Log.e("registercraft:", "===" + JSON.toJSONString(mBaseResponse));
                        if (isViewAttached()) {
                            if (Constant.judgesuccess(mBaseResponse.getErrorCode())) {
                                getView().registersucc();
                            } else {
                                getView().onError(new Throwable(mBaseResponse.getMessage()));
                            }
                        }
                    }
                });
    }
}
