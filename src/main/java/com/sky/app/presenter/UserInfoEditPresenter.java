/*
 * Sends profile edits to the server and reports each outcome to the attached UserInfoEditView.
 * updatepic uploads images and hands the first returned entry to the view, while updateuserinfo
 * submits a type id, name and picture and signals success through edituserinfo. Both build the
 * request body with PostJson, run the call on the RxJava io scheduler and deliver callbacks on the
 * Android main thread. Every callback checks isViewAttached before touching the view, because the
 * view may be gone by the time the reply arrives. A reply whose error code fails
 * Constant.judgesuccess reaches the view as onError carrying the server message.
 */
package com.sky.app.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.sky.app.base.BasePresenter;
import com.sky.app.base.MyApp;
import com.sky.app.response.BaseResponse;
import com.sky.app.response.HeadImgResponse;
import com.sky.app.util.Constant;
import com.sky.app.view.UserInfoEditView;
import com.sky.http.PostJson;

import java.util.List;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 功能: 用户信息编辑界面的Presenter层  <br>
 */
public class UserInfoEditPresenter extends BasePresenter<UserInfoEditView> {

    /**
     * Dagger builds this presenter and passes the app instance to BasePresenter, which supplies
     * getAppComponent and the view accessors used below.
     */
    @Inject
    public UserInfoEditPresenter(MyApp app) {
        super(app);
    }


    /*
    *   上传图片
    * */
    public void updatepic(String typeCode,List<String> images){
        // This progress call has no isViewAttached guard, so a view must be attached when
        // updatepic is invoked.
        getView().showProgress();
        // subscribeOn moves the network call off the main thread, and observeOn brings the
        // callbacks back to it so the view can be updated.
        getAppComponent().getAPIService()
                .getuploadpic(PostJson.updatedata(typeCode,images))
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
                        // String.valueOf lets a null exception message be logged as the text null
                        // instead of failing.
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
                                // On success the view gets the first element of data, or null when
                                // the list is empty; for example, a two-image reply passes only
                                // its first entry.
                                getView().updateimg(mBaseResponse.getData().size() > 0 ? mBaseResponse.getData().get(0) :null);
                            } else {
                                // A failing error code becomes a Throwable holding the server
                                // message, so the view handles it through the same path as a
                                // transport error.
                                getView().onError(new Throwable(mBaseResponse.getMessage()));
                            }
                        }
                    }
                });
    }

    /*
    *     上传用户信息
    * */


    public void updateuserinfo(String typeid, String name, String pic){
        // Unlike updatepic, progress is skipped when no view is attached, but the request is still
        // sent.
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().getuploaddata(PostJson.updateuserinfo(typeid,name,pic))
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
                        Log.e("updateuserinfo:", "===" + JSON.toJSONString(mBaseResponse));
                        if (isViewAttached()) {
                            if (Constant.judgesuccess(mBaseResponse.getErrorCode())) {
                                // Success carries no payload here; the view is only told that the
                                // edit went through.
                                getView().edituserinfo();
                            } else {
                                getView().onError(new Throwable(mBaseResponse.getMessage()));
                            }
                        }
                    }
                });
    }


}
