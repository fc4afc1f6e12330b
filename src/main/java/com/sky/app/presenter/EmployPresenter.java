/*
 * Drives the employment screens of an EmployView. Each public method asks the view to show
 * progress, posts a body built by PostJson to one endpoint of the API service, and routes the
 * reply back to the view. Every request runs on the RxJava io scheduler and is observed on the
 * Android main thread, so all view callbacks happen on the UI thread. A reply whose error code
 * passes Constant.judgesuccess goes to a method-specific view callback; any other reply becomes a
 * Throwable carrying the server message and goes to onError. Every view call is guarded by
 * isViewAttached(), so a reply that arrives after that check fails is only logged.
 */
package com.sky.app.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.sky.app.base.BasePresenter;
import com.sky.app.base.MyApp;
import com.sky.app.response.BaseResponse;
import com.sky.app.response.CraftsdataResponse;
import com.sky.app.response.EmployDetailResponse;
import com.sky.app.response.EmployResponse;
import com.sky.app.response.MyEmployResponse;
import com.sky.app.util.Constant;
import com.sky.app.view.EmployView;
import com.sky.http.PostJson;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EmployPresenter extends BasePresenter<EmployView> {


    /**
     * The MyApp is passed unchanged to BasePresenter, and every request below reaches the API
     * service through getAppComponent().
     */
    public EmployPresenter(MyApp mApp) {
        super(mApp);
    }

    /**
     * Loads one page of postings for professionId. pageindex and pagesize go straight into the
     * PostJson body with no range check here. A successful page is delivered through the view's
     * queryemploy.
     */
    public void queryemploylist(String professionId, int pageindex, int pagesize) {
        if (isViewAttached()) {
            // Progress is requested before subscribing. The matching end signal is onCompleted or
            // onError, because by the RxJava contract exactly one of them terminates the stream.
            getView().showProgress();
        }
        // subscribeOn moves the network call onto the io scheduler, and observeOn delivers every
        // callback on the main thread, which is why the observer can call the view directly.
        this.getAppComponent().getAPIService()
                .queryemploylist(PostJson.queryemploylist(professionId, pageindex, pagesize))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EmployResponse>() {
                    @Override
                    public void onCompleted() {
                        if (isViewAttached()) {
                            getView().onCompleted();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // String.valueOf turns a null message into the text "null", so the log
                        // call always receives a string.
                        Log.e("error", String.valueOf(e.getMessage()));
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onNext(EmployResponse mEmployResponse) {
                        // The whole response is serialised with fastjson only for logging. This
                        // tag is shared by several handlers in this file.
                        Log.e("queryFurniture:", "===" + JSON.toJSONString(mEmployResponse));
                        if (isViewAttached()) {
                            // A reply that reaches onNext can still be a failure, because the
                            // error code decides. On failure the server message is wrapped in a
                            // Throwable. Because onCompleted still follows onNext, the view then
                            // receives onError and afterwards onCompleted.
                            if (Constant.judgesuccess(mEmployResponse.getErrorCode())) {
                                getView().queryemploy(mEmployResponse.getData());
                            } else {
                                getView().onError(new Throwable(mEmployResponse.getMessage()));
                            }
                        }
                    }
                });
    }


    /**
     * Sends exactly the same request as queryemploylist with the same arguments. Only the success
     * path differs: it delivers the page to queryemploymore, so the two results reach different
     * view methods.
     */
    public void queryemploylistmore(String professionId, int pageindex, int pagesize) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        this.getAppComponent().getAPIService()
                .queryemploylist(PostJson.queryemploylist(professionId, pageindex, pagesize))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EmployResponse>() {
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
                    public void onNext(EmployResponse mEmployResponse) {
                        Log.e("queryFurniture:", "===" + JSON.toJSONString(mEmployResponse));
                        if (isViewAttached()) {
                            if (Constant.judgesuccess(mEmployResponse.getErrorCode())) {
                                getView().queryemploymore(mEmployResponse.getData());
                            } else {
                                getView().onError(new Throwable(mEmployResponse.getMessage()));
                            }
                        }
                    }
                });
    }

    /**
     * Pages through the postings tied to userId via the querymyemploy endpoint. A successful page
     * is delivered to the view's querymyemploy.
     */
    public void querymyemploy(String userId, int pageindex, int pagesize) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        this.getAppComponent().getAPIService()
                .querymyemploy(PostJson.querymyemploy(userId, pageindex, pagesize))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyEmployResponse>() {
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
                    public void onNext(MyEmployResponse mMyEmployResponse) {
                        Log.e("queryFurniture:", "===" + JSON.toJSONString(mMyEmployResponse));
                        if (isViewAttached()) {
                            if (Constant.judgesuccess(mMyEmployResponse.getErrorCode())) {
                                getView().querymyemploy(mMyEmployResponse.getData());
                            } else {
                                getView().onError(new Throwable(mMyEmployResponse.getMessage()));
                            }
                        }
                    }
                });
    }

    /**
     * Sends the same request as querymyemploy, and its success path also calls the view's
     * querymyemploy with the returned data.
     */
    public void querymyemploymore(String userId, int pageindex, int pagesize) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        this.getAppComponent().getAPIService()
                .querymyemploy(PostJson.querymyemploy(userId, pageindex, pagesize))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyEmployResponse>() {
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
                    public void onNext(MyEmployResponse mMyEmployResponse) {
                        Log.e("queryFurniture:", "===" + JSON.toJSONString(mMyEmployResponse));
                        if (isViewAttached()) {
                            if (Constant.judgesuccess(mMyEmployResponse.getErrorCode())) {
                                getView().querymyemploy(mMyEmployResponse.getData());
                            } else {
                                getView().onError(new Throwable(mMyEmployResponse.getMessage()));
                            }
                        }
                    }
                });
    }


    /**
     * Deletes the posting with this id. The reply carries no data, so the outcome is reported as a
     * boolean through delbase: true when the error code passes, false otherwise.
     */
    public void del(String id) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        this.getAppComponent().getAPIService()
                .delmyemploy(PostJson.delemploy(id))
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
                        // This handler logs nothing for a reply; only transport errors reach Log.e
                        // in onError.
                        if (isViewAttached()) {
                            if (Constant.judgesuccess(mBaseResponse.getErrorCode())) {
                                getView().delbase(true);
                            } else {
                                // On failure delbase(false) runs before onError, so the view
                                // records the failed delete before it receives the server message.
                                getView().delbase(false);
                                getView().onError(new Throwable(mBaseResponse.getMessage()));
                            }
                        }
                    }
                });
    }


    /**
     * Publishes a new posting. All nine arguments go to PostJson.creatrecruit, and the resulting
     * body is sent to the craftmanpush endpoint. allpics is passed through as given; an empty list
     * is not rejected here.
     */
    public void insertprod(String userId, String userName, String title, String mobile, String startDay, String address, String professionId, String workDetail, List<String> allpics) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        this.getAppComponent().getAPIService()
                .craftmanpush(PostJson.creatrecruit(userId, userName, title, mobile, startDay, address, professionId, workDetail, allpics))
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
                        Log.e("insertprod:", "===" + JSON.toJSONString(mBaseResponse));
                        if (isViewAttached()) {
                            // pushsuccess receives nothing from the reply, so only the error code
                            // and, on failure, the message of mBaseResponse are used.
                            if (Constant.judgesuccess(mBaseResponse.getErrorCode())) {
                                getView().pushsuccess();
                            } else {
                                getView().onError(new Throwable(mBaseResponse.getMessage()));
                            }
                        }
                    }
                });
    }

    /**
     * Fetches the craft data for typeId from the getcraftslist endpoint and hands getData() to the
     * view's querycraftdetail.
     */
    public void querycraftdetail(String typeId) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        this.getAppComponent().getAPIService()
                .getcraftslist(PostJson.querycraftlist(typeId))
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
                    public void onNext(CraftsdataResponse mCraftsdataResponse) {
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
     * Loads a single posting by id through getemploydetail. The view receives getData() from the
     * detail response.
     */
    public void queryemploydetail(String id) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        this.getAppComponent().getAPIService()
                .getemploydetail(PostJson.queryemploydetail(id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EmployDetailResponse>() {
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
                    public void onNext(EmployDetailResponse mEmployDetailResponse) {
                        Log.e("queryemploydetail:", "===" + JSON.toJSONString(mEmployDetailResponse));
                        if (isViewAttached()) {
                            if (Constant.judgesuccess(mEmployDetailResponse.getErrorCode())) {
                                getView().queryemploydetail(mEmployDetailResponse.getData());
                            } else {
                                getView().onError(new Throwable(mEmployDetailResponse.getMessage()));
                            }
                        }
                    }
                });
    }
}
