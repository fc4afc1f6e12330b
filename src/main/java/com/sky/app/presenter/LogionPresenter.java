/*
 * Drives login-related requests for a LogionView: logging in, registering, resetting the password,
 * and sending a message to a phone number. Each method shows progress, builds its body with
 * PostJson, sends it through the app component's API service on the IO scheduler, and handles the
 * reply on the main thread. doLogion, register and retriepass all build the same body with
 * PostJson.dologion from mobile, pwd and code; they differ only in the endpoint and in which view
 * method receives the result. Replies whose error code fails Constant.judgesuccess become a
 * Throwable for the view's onError.
 */
package com.sky.app.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.sky.app.base.BasePresenter;
import com.sky.app.base.MyApp;
import com.sky.app.response.BaseResponse;
import com.sky.app.response.LogionResponse;
import com.sky.app.response.MessageResponse;
import com.sky.app.util.Constant;
import com.sky.app.view.LogionView;
import com.sky.http.PostJson;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Holds no state of its own; concurrent calls each report to the view that is attached when their
 * reply arrives.
 */
public class LogionPresenter extends BasePresenter<LogionView> {
    @Inject
    public LogionPresenter(MyApp app) {
        super(app);
    }

    /**
     * mobile is written to the log before the request is sent, and a successful reply's data goes
     * to queruserinfo.
     */
    public void doLogion(String mobile, String pwd, String code) {
        Log.e("doLogion:", mobile);
        if (isViewAttached()) {
            getView().showProgress();
        }
        // The observeOn step lets the callbacks below call view methods directly; without it they
        // would run on the IO thread that performed the request.
        getAppComponent().getAPIService().dologion(PostJson.dologion(mobile, pwd, code))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LogionResponse>() {

                    @Override
                    public void onCompleted() {
                        // Each request ends in either onCompleted or onError, so an attached view
                        // gets one of them after the showProgress above.
                        if (isViewAttached()) {
                            getView().onCompleted();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error is logged whether or not a view is still attached.
                        Log.e("error", String.valueOf(e.getMessage()));
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onNext(LogionResponse mLogionResponse) {
                        Log.e("doLogion:", "===" + JSON.toJSONString(mLogionResponse));
                        // Attachment is checked before the reply is read, so a reply that arrives
                        // after the view detaches is dropped without touching the view.
                        if (isViewAttached()) {
                            if (Constant.judgesuccess(mLogionResponse.getErrorCode())) {
                                getView().queruserinfo(mLogionResponse.getData());
                            } else {
                                getView().onError(new Throwable(mLogionResponse.getMessage()));
                            }
                        }
                    }
                });
    }

    /**
     * Sends the same three-field body as doLogion to the register endpoint; on success the view's
     * register gets the server's message text, because BaseResponse is read here only for its
     * error code and message.
     */
    public void register(String mobile, String pwd, String code) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().register(PostJson.dologion(mobile, pwd, code))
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
                        Log.e("error", String.valueOf(e.getMessage()));
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onNext(BaseResponse mBaseResponse) {
                        Log.e("register:", "===" + JSON.toJSONString(mBaseResponse));
                        if (isViewAttached()) {
                            if (Constant.judgesuccess(mBaseResponse.getErrorCode())) {
                                getView().register(mBaseResponse.getMessage());
                            } else {
                                getView().onError(new Throwable(mBaseResponse.getMessage()));
                            }
                        }
                    }
                });
    }

    /**
     * Sends the same body to the retridpass endpoint; on success the message goes to repass. Its
     * log line shares the register tag.
     */
    public void retriepass(String mobile, String pwd, String code) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().retridpass(PostJson.dologion(mobile, pwd, code))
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
                        Log.e("error", String.valueOf(e.getMessage()));
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onNext(BaseResponse mBaseResponse) {
                        Log.e("register:", "===" + JSON.toJSONString(mBaseResponse));
                        if (isViewAttached()) {
                            if (Constant.judgesuccess(mBaseResponse.getErrorCode())) {
                                getView().repass(mBaseResponse.getMessage());
                            } else {
                                getView().onError(new Throwable(mBaseResponse.getMessage()));
                            }
                        }
                    }
                });
    }

    /**
     * Builds the body with PostJson.sendmessage from mobile alone; a successful reply's data goes
     * to messageinfo.
     */
    public void sendmessage(String mobile) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().sendmessage(PostJson.sendmessage(mobile))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MessageResponse>() {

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
                    public void onNext(MessageResponse mMessageResponse) {
                        Log.e("doLogion:", "===" + JSON.toJSONString(mMessageResponse));
                        if (isViewAttached()) {
                            if (Constant.judgesuccess(mMessageResponse.getErrorCode())) {
                                getView().messageinfo(mMessageResponse.getData());
                            } else {
                                // The Throwable's text is the reply's getData value, so onError
                                // shows whatever the data field holds.
                                getView().onError(new Throwable(mMessageResponse.getData()));
                            }
                        }
                    }
                });
    }


}
