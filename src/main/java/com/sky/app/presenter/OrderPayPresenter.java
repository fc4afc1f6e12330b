/*
 * Runs the payment requests for an OrderPayView: transfer details, orders awaiting payment,
 * payment options for a store and amount, Alipay and WeChat payment data, and a payment status
 * check. Each public method issues one call on the shared API service with a body built by
 * PostJson. Each one shows progress if a view is attached, subscribes on the IO scheduler,
 * observes on the main thread and then routes the result to a view callback. No state is kept
 * between calls, so the methods can be called in any order and several requests can be in flight
 * at once, each ending in its own onCompleted or onError. Server-side failures are detected with
 * Constant.judgesuccess on the error code and reach the view through onError as a Throwable
 * carrying the server message.
 */
package com.sky.app.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.sky.app.base.BasePresenter;
import com.sky.app.base.MyApp;
import com.sky.app.response.CommResponse;
import com.sky.app.response.PayResponse;
import com.sky.app.util.Constant;
import com.sky.app.view.OrderPayView;
import com.sky.http.PostJson;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 转账支付
 */

public class OrderPayPresenter extends BasePresenter<OrderPayView> {
    /**
     * Dagger calls this through OrderPayPresenter_Factory. The MyApp goes unchanged to
     * BasePresenter, and the inherited getAppComponent later reaches the API service.
     */
    @Inject
    public OrderPayPresenter(MyApp app) {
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

        // The request goes out even with no view attached; only progress and callbacks are skipped
        // then. PostJson.querynodata supplies the body for this query without parameters.
        getAppComponent().getAPIService().
                getquerypayAdv(PostJson.querynodata())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommResponse>() {
                    @Override
                    public void onCompleted() {
                        // Attachment is checked again here because the user may leave the screen
                        // while the call runs on the IO thread.
                        if (isViewAttached()) {
                            //关闭Progress的显示
                            getView().onCompleted();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // String.valueOf lets an exception with no message be logged as the text
                        // null instead of passing null to Log.e.
                        Log.e("error", String.valueOf(e.getMessage()));
                        if (isViewAttached()) {
                            // onError and onCompleted are exclusive terminal events in RxJava, so
                            // for a transport failure this is the only view callback, and the
                            // view's onError is where progress must close.
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onNext(CommResponse mCommResponse) {
                        Log.e("PayResponse:", "===" + JSON.toJSONString(mCommResponse));
                        if (isViewAttached()) {
                            // A response can arrive through onNext and still be a failure. The
                            // error code decides, and a failing code is wrapped with the server
                            // message so the view handles it like any other error.
                            if(Constant.judgesuccess(mCommResponse.getErrorCode())) {
                                // Only the data field is passed on; on success the view never sees
                                // the code or message.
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

        // storeId goes into the body unchanged. This call yields a PayResponse rather than a
        // CommResponse, and its data goes to queryneedpayInfo.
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
                            // PayResponse offers the same getErrorCode and getMessage pair, so
                            // failure handling matches the other requests.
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

        // The three strings go to PostJson.querypaytype exactly as given, so payMoney keeps the
        // caller's formatting; nothing is parsed or checked here.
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

        // Requests Alipay data for orderNo; on success the raw data field goes to the view's
        // zhifubao callback.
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

        // Follows the same flow as querypayzfb against the WeChat endpoint; on success the data
        // goes to weixin.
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

        // orderNum is wrapped by PostJson.noticenumber. Progress is shown here and closed through
        // the view's onCompleted or onError, as in the other methods.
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
                        // Failures are not retried, so a fresh status needs another paystatiu
                        // call.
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
