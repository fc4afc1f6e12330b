/*
 * Presenter that sends two kinds of order-review requests through the AppComponent's API service:
 * updatepics uploads pictures and hands the returned URLs to the view, and comment posts the
 * review itself. The view drives the order, uploading first and then passing the URLs to comment.
 * Each request shows progress, runs on the IO scheduler and reports on the main thread. Every
 * callback checks isViewAttached(), because the view may detach while a request is in flight. A
 * reply whose errorCode fails Constant.judgesuccess reaches the view as onError carrying the
 * server message.
 */
package com.sky.app.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.sky.app.base.BasePresenter;
import com.sky.app.base.MyApp;
import com.sky.app.response.CommResponse;
import com.sky.app.response.HeadImgResponse;
import com.sky.app.util.Constant;
import com.sky.app.view.CommentView;
import com.sky.http.PostJson;

import java.util.List;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter for reviewing an order: uploads the review's pictures, then sends the review.
 */
public class CommentPresenter extends BasePresenter<CommentView> {
    @Inject
    public CommentPresenter(MyApp app) {
        super(app);
    }

    /**
     * Every argument is passed unchanged, in the same order, to PostJson.comment, which builds the
     * request body. pics is the list of URLs returned by an earlier updatepics.
     */
    public void comment(String orderId, String userId, String type, String storeId, String content, String grade, String quality, String speed, String service, List<String> pics) {
        if (isViewAttached()) {
            // Progress is shown only when a view is attached; the request is sent in either case.
            getView().showProgress();
        }
        getAppComponent().getAPIService().comment(PostJson.comment(orderId, userId, type, storeId, content, grade, quality, speed, service, pics))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommResponse>() {
                    @Override
                    public void onCompleted() {
                        // Rx calls this after onNext for any server reply, including a failed
                        // errorCode, so the view can get onError and then onCompleted for one
                        // request. A network failure calls only onError.
                        if (isViewAttached()) {
                            getView().onCompleted();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // String.valueOf turns a null message into the text "null", so logging
                        // does not fail on it.
                        Log.e("error", String.valueOf(e.getMessage()));
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onNext(CommResponse mCommResponse) {
                        Log.e("comment:", "===" + JSON.toJSONString(mCommResponse));
                        if (isViewAttached()) {
                            // Success is decided only by Constant.judgesuccess on errorCode. On
                            // failure the server message is wrapped in a Throwable, so the view
                            // handles it like a transport error.
                            if (Constant.judgesuccess(mCommResponse.getErrorCode())) {
                                getView().commentsucc();
                            } else {
                                getView().onError(new Throwable(mCommResponse.getMessage()));
                            }
                        }
                    }
                });
    }

    /**
     * type is passed with the pictures to PostJson.updatedata, which builds the upload body.
     */
    public void updatepics(String type, List<String> pics) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().getuploadpic(PostJson.updatedata(type, pics))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HeadImgResponse>() {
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
                    public void onNext(HeadImgResponse mHeadImgResponse) {
                        Log.e("updatepics:", "===" + JSON.toJSONString(mHeadImgResponse));
                        if (isViewAttached()) {
                            if (Constant.judgesuccess(mHeadImgResponse.getErrorCode())) {
                                // Passes the uploaded image URLs from the reply, which the view
                                // can then give to comment.
                                getView().updateimg(mHeadImgResponse.getData());
                            } else {
                                // A failed errorCode reaches the view as an error carrying the
                                // server message.
                                getView().onError(new Throwable(mHeadImgResponse.getMessage()));
                            }
                        }
                    }
                });
    }
}
