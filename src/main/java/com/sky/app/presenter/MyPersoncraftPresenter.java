/*
 * Loads and saves a craft profile for MyPersoncraftView: it reads the profile, uploads pictures,
 * and saves either picture fields or the whole profile. The four public methods have the same
 * shape. Each shows progress if a view is attached, builds the request body with PostJson, runs
 * the call on an IO thread and delivers results on the main thread. In the results, a code
 * accepted by Constant.judgesuccess goes to a method-specific view callback, and any other code
 * goes to view.onError with the server message.
 */
package com.sky.app.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.sky.app.base.BasePresenter;
import com.sky.app.base.MyApp;
import com.sky.app.response.BaseResponse;
import com.sky.app.response.CraftBaseResponse;
import com.sky.app.response.HeadImgResponse;
import com.sky.app.util.Constant;
import com.sky.app.view.MyPersoncraftView;
import com.sky.http.PostJson;

import java.util.List;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyPersoncraftPresenter extends BasePresenter<MyPersoncraftView> {
    @Inject
    public MyPersoncraftPresenter(MyApp app) {
        super(app);
    }


    /**
     * On success, getData() goes unchanged to querymypersioncraft(). Unlike the other three
     * methods, this one's onError does not log the failure.
     */
    public void querypersioncraft(String userId) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        // userId is passed to Log.e without String.valueOf, so it must be non-null here.
        Log.e("userId", userId);
        getAppComponent().getAPIService().getcraft(PostJson.querycraft(userId)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CraftBaseResponse>() {
                    // RxJava ends a stream with either onCompleted or onError, never both, so a
                    // transport failure reaches the view only through onError.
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

                    // A failing error code reaches the view as onError from inside onNext. If the
                    // stream then completes normally, the view also gets onCompleted for the same
                    // request.
                    @Override
                    public void onNext(CraftBaseResponse mCraftBaseResponse) {
                        Log.e("查询工匠个人信息:", "===" + JSON.toJSONString(mCraftBaseResponse));
                        if (isViewAttached()) {
                            if (Constant.judgesuccess(mCraftBaseResponse.getErrorCode())) {
                                getView().querymypersioncraft(mCraftBaseResponse.getData());
                            } else {
                                getView().onError(new Throwable(mCraftBaseResponse.getMessage()));
                            }
                        }
                    }
                });
    }

    /**
     * PostJson.updatedata packs type and the picture list into one request body. On success the
     * response data is passed to updateimg().
     */
    public void updatepics(String type, List<String> pics) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().getuploadpic(PostJson.updatedata(type, pics)).subscribeOn(Schedulers.io())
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
                    public void onNext(HeadImgResponse mBaseResponse) {
                        Log.e("updateuserinfo:", "===" + JSON.toJSONString(mBaseResponse));
                        if (isViewAttached()) {
                            if (Constant.judgesuccess(mBaseResponse.getErrorCode())) {
                                getView().updateimg(mBaseResponse.getData());
                            } else {
                                getView().onError(new Throwable(mBaseResponse.getMessage()));
                            }
                        }
                    }
                });
    }

    /**
     * Posts to the same updatecraft endpoint as updatecraft(), but sends only productPic,
     * caseShowIndex and userId. Success is reported through updatecraftpic() rather than
     * updatepersioncraft(), so the view can tell which of the two saves finished.
     */
    public void updatepic(String productPic, String caseShowIndex, String userId) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().updatecraft(PostJson.updatecrafpic(productPic, caseShowIndex, userId))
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
                        Log.e("updatepic:", "===" + JSON.toJSONString(mBaseResponse));
                        if (isViewAttached()) {
                            if (Constant.judgesuccess(mBaseResponse.getErrorCode())) {
                                getView().updatecraftpic();
                            } else {
                                getView().onError(new Throwable(mBaseResponse.getMessage()));
                            }
                        }
                    }
                });
    }


    /**
     * All ten arguments are forwarded in order to PostJson.updatecrafts. Most are Strings, so
     * swapping two of them still compiles and silently sends the wrong field.
     */
    public void updatecraft(String pic, String name, String introduction, String isBusy, String skill, String addressId, String mobile,String seniority, List<String> pics, String userId) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        Log.e("xsxsxs","==userId="+userId+"=name=="+name);
        getAppComponent().getAPIService().updatecraft(PostJson.updatecrafts(pic, name, introduction, isBusy, skill,
                addressId, mobile,seniority, pics, userId))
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
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onNext(BaseResponse mCraftBaseResponse) {
                        Log.e("更新工匠个人信息:", "===" + JSON.toJSONString(mCraftBaseResponse));
                        if (isViewAttached()) {
                            if (Constant.judgesuccess(mCraftBaseResponse.getErrorCode())) {
                                getView().updatepersioncraft();
                            } else {
                                getView().onError(new Throwable(mCraftBaseResponse.getMessage()));
                            }
                        }
                    }
                });
    }
}
