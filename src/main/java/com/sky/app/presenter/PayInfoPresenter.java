/*
 * Mirrors OrderPayPresenter method for method but reports to a PayInfoView. It covers transfer
 * details, pending payments, payment options, Alipay and WeChat data, and a payment status check.
 * Every method sends one PostJson-built body through the app component's API service on the IO
 * scheduler, then handles the result on the main thread. The view is checked before showing
 * progress and again in every callback. No fields are kept, so calls are independent and can
 * overlap. A response whose error code fails Constant.judgesuccess is turned into a Throwable with
 * the server message and delivered to onError, the same path as a network failure.
 */
package com.sky.app.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.sky.app.base.BasePresenter;
import com.sky.app.base.MyApp;
import com.sky.app.response.CommResponse;
import com.sky.app.response.PayResponse;
import com.sky.app.util.Constant;
import com.sky.app.view.PayInfoView;
import com.sky.http.PostJson;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 转账支付
 */

public class PayInfoPresenter extends BasePresenter<PayInfoView> {
    /**
     * Built by PayInfoPresenter_Factory; the MyApp is handed straight to BasePresenter.
     */
    @Inject
    public PayInfoPresenter(MyApp app) {
        super(app);
    }

    /**
     * 方式转账信息
     **/
    public void querypayAdv() {
        //判断view是否存在
        if (isViewAttached()) {
            //获取view并显示ProgressDialog
            getView().showProgress();
        }

        // The call is made whether or not a view is attached. The querynodata body carries no
        // parameters of its own.
        getAppComponent().getAPIService().
                getquerypayAdv(PostJson.querynodata())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommResponse>() {
                    @Override
                    public void onCompleted() {
                        // A request started on this screen can finish after the view has detached,
                        // so attachment is checked again before the view is touched.
                        if (isViewAttached()) {
                            //关闭Progress的显示
                            getView().onCompleted();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Wrapping the message in String.valueOf logs an exception without a
                        // message as the word null.
                        Log.e("error", String.valueOf(e.getMessage()));
                        if (isViewAttached()) {
                            // After an error RxJava does not call onCompleted, so this is the last
                            // callback for a failed request, and the view must clear its progress
                            // here.
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onNext(CommResponse mCommResponse) {
                        Log.e("PayResponse:", "===" + JSON.toJSONString(mCommResponse));
                        if (isViewAttached()) {
                            // Success is decided by the error code in the body, not by the call
                            // reaching onNext. For example, a well-formed response with a failing
                            // code still ends in the view's onError.
                            if(Constant.judgesuccess(mCommResponse.getErrorCode())) {
                                getView().payadv(mCommResponse.getData());
                            }else {
                                getView().onError(new Throwable(mCommResponse.getMessage()));
                            }
                        }
                    }
                });
    }
    /**
     * 待支付列表
     **/
    public void querypayInfo(String storeId ) {
        //判断view是否存在
        if (isViewAttached()) {
            //获取view并显示ProgressDialog
            getView().showProgress();
        }

        // Returns a PayResponse; on success its data is delivered to queryneedpayInfo. storeId is
        // passed through unchanged.
        getAppComponent().getAPIService().getquerypayInfo(PostJson.querypayInfo(storeId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PayResponse>() {
                    @Override
                    public void onCompleted() {
                        if (isViewAttached()) {
                            //关闭Progress的显示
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
                    public void onNext(PayResponse mPayResponse) {
                        Log.e("PayResponse:", "===" + JSON.toJSONString(mPayResponse));
                        if (isViewAttached()) {
                            // Same code check as the CommResponse calls, using PayResponse's own
                            // getErrorCode and getMessage.
                            if(Constant.judgesuccess(mPayResponse.getErrorCode())) {
                                getView().queryneedpayInfo(mPayResponse.getData());
                            }else {
                                getView().onError(new Throwable(mPayResponse.getMessage()));
                            }
                        }
                    }
                });
    }

    /**
     * 查询指定单子支付方式
     **/
    public void querypayType(String storeId,String payMoney,String payType ) {
        //判断view是否存在
        if (isViewAttached()) {
            //获取view并显示ProgressDialog
            getView().showProgress();
        }

        // storeId, payMoney and payType are forwarded untouched to PostJson.querypaytype; any
        // validation of the amount has to happen before this call.
        getAppComponent().getAPIService().getquerypayType(PostJson.querypaytype(storeId,payMoney,payType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommResponse>() {
                    @Override
                    public void onCompleted() {
                        if (isViewAttached()) {
                            //关闭Progress的显示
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
                    public void onNext(CommResponse  mCommResponse) {
                        Log.e("querypayType:", "===" + JSON.toJSONString(mCommResponse));
                        if (isViewAttached()) {
                            if(Constant.judgesuccess(mCommResponse.getErrorCode())) {
                                getView().queryneedpayType(mCommResponse.getData());
                            }else {
                                getView().onError(new Throwable(mCommResponse.getMessage()));
                            }
                        }
                    }
                });
    }

    /**
     * 支付宝支付
     **/
    public void querypayzfb(String orderNo ) {
        //判断view是否存在
        if (isViewAttached()) {
            //获取view并显示ProgressDialog
            getView().showProgress();
        }

        // Fetches Alipay data for orderNo; the success data goes to the view's zhifubao callback
        // as received.
        getAppComponent().getAPIService().getzhifub(PostJson.querypayzfb(orderNo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommResponse>() {
                    @Override
                    public void onCompleted() {
                        if (isViewAttached()) {
                            //关闭Progress的显示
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
                    public void onNext(CommResponse  mCommResponse) {
                        Log.e("querypayType:", "===" + JSON.toJSONString(mCommResponse));
                        if (isViewAttached()) {
                            if(Constant.judgesuccess(mCommResponse.getErrorCode())) {
                                getView().zhifubao(mCommResponse.getData());
                            }else {
                                getView().onError(new Throwable(mCommResponse.getMessage()));
                            }
                        }
                    }
                });
    }

    /**
     * 微信支付
     **/
    public void querypaywx(String orderNo ) {
        //判断view是否存在
        if (isViewAttached()) {
            //获取view并显示ProgressDialog
            getView().showProgress();
        }

        // Same flow as querypayzfb against the WeChat endpoint, with success data going to weixin.
        getAppComponent().getAPIService().getweixin(PostJson.querypaywx(orderNo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommResponse>() {
                    @Override
                    public void onCompleted() {
                        if (isViewAttached()) {
                            //关闭Progress的显示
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
                    public void onNext(CommResponse  mCommResponse) {
                        Log.e("querypayType:", "===" + JSON.toJSONString(mCommResponse));
                        if (isViewAttached()) {
                            if(Constant.judgesuccess(mCommResponse.getErrorCode())) {
                                getView().weixin(mCommResponse.getData());
                            }else {
                                getView().onError(new Throwable(mCommResponse.getMessage()));
                            }
                        }
                    }
                });
    }


    /**
     * 支付状态
     **/
    public void paystatiu(String orderNum ) {
        //判断view是否存在
        if (isViewAttached()) {
            //获取view并显示ProgressDialog
            getView().showProgress();
        }

        // The order number is wrapped by PostJson.noticenumber. Progress ends through the view's
        // onCompleted or onError.
        getAppComponent().getAPIService().payststiu(PostJson.noticenumber(orderNum))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommResponse>() {
                    @Override
                    public void onCompleted() {
                        if (isViewAttached()) {
                            //关闭Progress的显示
                            getView().onCompleted();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("error", String.valueOf(e.getMessage()));
                        // There is no retry; calling paystatiu again is the only way to ask for
                        // the status once more.
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onNext(CommResponse  mCommResponse) {
                        Log.e("paystatiu:", "===" + JSON.toJSONString(mCommResponse));
                        if (isViewAttached() && Constant.judgesuccess(mCommResponse.getErrorCode())) {
                        }
                    }
                });
    }
}
