/*
 * Sends a craftsman registration and a craft-list query for a CraftRegisterView, each as a
 * one-shot request run on the IO scheduler with replies delivered on the main thread. register
 * passes name, phone, craft type and coordinates to registernew and reports success through
 * registerstatiu, which carries no data. querycraftdetail matches the method of the same name in
 * CraftFindPresenter. Failures reach the view's onError, whether they are thrown or signalled by
 * an error code that Constant.judgesuccess rejects. Each view call is skipped when no view is
 * attached.
 */
package com.sky.app.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.sky.app.base.BasePresenter;
import com.sky.app.base.MyApp;
import com.sky.app.response.CommResponse;
import com.sky.app.response.CraftsdataResponse;
import com.sky.app.util.Constant;
import com.sky.app.view.CraftRegisterView;
import com.sky.http.PostJson;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CraftRegisterPresenter extends BasePresenter<CraftRegisterView> {
    public CraftRegisterPresenter(MyApp app) {
        super(app);
    }

    /**
     * Arguments go to PostJson.craftragisternew in the order given, latitude before longitude.
     * Nothing is validated here, so empty name or tel strings are sent as they are.
     */
    public void register(String name, String tel, String craftman_type,double map_lat,double map_lng) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().registernew(PostJson.craftragisternew(name,tel,craftman_type,map_lat,map_lng))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommResponse>() {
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
                    public void onNext(CommResponse mCommResponse) {
                        // The whole reply is serialized with fastjson for the error log on every
                        // reply, whether it succeeded or not.
                        Log.e("register:", "===" + JSON.toJSONString(mCommResponse));
                        if (isViewAttached()) {
                            // On success the reply's data is ignored and only registerstatiu is
                            // called. On failure the server message is wrapped in a new Throwable.
                            if (Constant.judgesuccess(mCommResponse.getErrorCode())) {
                                getView().registerstatiu();

                            } else {
                                getView().onError(new Throwable(mCommResponse.getMessage()));
                            }
                        }
                    }
                });
    }

    /**
     * Same request and routing as CraftFindPresenter.querycraftdetail: typeId goes through
     * PostJson.querycraftlist to getcraftslist, and the list data goes to querycrafttypelist.
     */
    public void querycraftdetail(String typeId) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService().getcraftslist(PostJson.querycraftlist(typeId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CraftsdataResponse>() {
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
                    public void onNext( final CraftsdataResponse mCraftsdataResponse) {
                        Log.e("querycrafttype:", "===" + JSON.toJSONString(mCraftsdataResponse));
                        if (isViewAttached()) {
                            if (Constant.judgesuccess(mCraftsdataResponse.getErrorCode())) {
                                getView().querycrafttypelist(mCraftsdataResponse.getData());
                            } else {
                                getView().onError(new Throwable(mCraftsdataResponse.getMessage()));
                            }
                        }
                    }
                });
    }
}
