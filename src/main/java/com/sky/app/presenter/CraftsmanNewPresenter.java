/*
 * Fetches the craftsman advertisement images and sends a sign (check-in) request for a
 * CraftsmanNewView. Both methods show progress, call the API service on the IO scheduler, and
 * handle the single reply on the main thread. They pass data to the view when
 * Constant.judgesuccess accepts the error code, and otherwise send a Throwable built from the
 * server message. The @Inject constructor is what CraftsmanNewPresenter_Factory calls to build
 * instances.
 */
package com.sky.app.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.sky.app.base.BasePresenter;
import com.sky.app.base.MyApp;
import com.sky.app.response.CartfadvResponse;
import com.sky.app.response.CommResponse;
import com.sky.app.util.Constant;
import com.sky.app.view.CraftsmanNewView;
import com.sky.http.PostJson;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CraftsmanNewPresenter extends BasePresenter<CraftsmanNewView> {

    @Inject
    public CraftsmanNewPresenter(MyApp app) {
        super(app);
    }

    //获取广告图片
    public void querycarftadv() {
        if (isViewAttached()) {
            getView().showProgress();
        }

        // The request body comes from PostJson.querytop, which takes no arguments.
        getAppComponent().getAPIService().getcartfadv(PostJson.querytop())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CartfadvResponse>() {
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
                    public void onNext(CartfadvResponse mCartfadvResponse) {
                        Log.e("querycarftadv:", "==xxxxxxxxx=" + JSON.toJSONString(mCartfadvResponse));
                        if (isViewAttached()) {
                            // Successful data goes to querycraftsadv. A rejected error code
                            // reaches onError with the server message, and onCompleted may still
                            // follow.
                            if (Constant.judgesuccess(mCartfadvResponse.getErrorCode())) {
                                getView().querycraftsadv(mCartfadvResponse.getData());
                            } else {
                                getView().onError(new Throwable(mCartfadvResponse.getMessage()));
                            }
                        }
                    }
                });
    }
    //签到
    public void sign(String userId) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        // Uses the same userId body as CraftFindPresenter.referself; the reply is a CommResponse
        // and is not logged.
        getAppComponent().getAPIService().sign(PostJson.userbase(userId))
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
                        if (isViewAttached()) {
                            if (Constant.judgesuccess(mCommResponse.getErrorCode())) {
                                // Unlike referself, success here hands the reply's data to the
                                // view's sign method.
                                getView().sign(mCommResponse.getData());
                            } else {
                                getView().onError(new Throwable(mCommResponse.getMessage()));
                            }
                        }
                    }
                });
    }
}
