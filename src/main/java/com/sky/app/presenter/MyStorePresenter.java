/*
 * Manages a store's orders for MyStoreView: it pages the order list, marks an order as shipped
 * (fahuo), confirms or rejects a refund, and cancels an order. Every method builds its request
 * body with PostJson, subscribes on an IO thread and observes on the main thread. For an attached
 * view, each method turns a code that fails Constant.judgesuccess into onError carrying the server
 * message. querymystoreorder and querymyordermore send the same request but report through
 * different view methods. querymyordermore and querycancelorder never call showProgress.
 */
package com.sky.app.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.sky.app.base.BasePresenter;
import com.sky.app.base.MyApp;
import com.sky.app.response.BaseResponse;
import com.sky.app.response.MyStoreOrderResponse;
import com.sky.app.util.Constant;
import com.sky.app.view.MyStoreView;
import com.sky.http.PostJson;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyStorePresenter extends BasePresenter<MyStoreView> {
    @Inject
    public MyStorePresenter(MyApp app) {
        super(app);
    }


    /**
     * state and storeId select which orders are listed. pageIndex and pageSize are passed on with
     * no checks or arithmetic, so zero or negative values reach the server as given.
     */
    public void querymystoreorder(String state, String storeId, int pageIndex, int pageSize) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().mystoreorder(PostJson.querymystoreorder(state, storeId, pageIndex, pageSize))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyStoreOrderResponse>() {
                    @Override
                    public void onCompleted() {
                        if (isViewAttached()) {
                            getView().onCompleted();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // String.valueOf keeps Log.e from receiving a null message when the
                        // exception has none.
                        Log.e("error", String.valueOf(e.getMessage()));
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onNext(MyStoreOrderResponse mMyStoreOrderResponse) {
                        Log.e("店铺订单:", "===" + JSON.toJSONString(mMyStoreOrderResponse));
                        if (isViewAttached()) {
                            if (Constant.judgesuccess(mMyStoreOrderResponse.getErrorCode())) {
                                // getData() is handed over without a null check, so the view
                                // receives whatever the response held.
                                getView().querymyorder(mMyStoreOrderResponse.getData());
                            } else {
                                getView().onError(new Throwable(mMyStoreOrderResponse.getMessage()));
                            }
                        }
                    }
                });
    }


    /**
     * Sends the order id together with the store id. Success calls fahuosuccess() with no data, so
     * refreshing the order list is left to the view.
     */
    public void fahuo(String id, String storeId) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().fahuo(PostJson.fahuo(id, storeId))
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
                        Log.e("fahuo:", "===" + JSON.toJSONString(mBaseResponse));
                        if (isViewAttached()) {
                            if (Constant.judgesuccess(mBaseResponse.getErrorCode())) {
                                getView().fahuosuccess();
                            } else {
                                getView().onError(new Throwable(mBaseResponse.getMessage()));
                            }
                        }
                    }
                });
    }


    /**
     * The body comes from PostJson.suretuikuang, the same builder untuikuang uses. The two methods
     * differ only in the endpoint (commtuihuo versus uncommtuihuo) and in the success callback.
     */
    public void tuikuang(String id) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().commtuihuo(PostJson.suretuikuang(id))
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

                    // Unlike the order-list and fahuo handlers, this onNext does not log the
                    // response.
                    @Override
                    public void onNext(BaseResponse mBaseResponse) {
                        if (isViewAttached()) {
                            if (Constant.judgesuccess(mBaseResponse.getErrorCode())) {
                                getView().commtuikuansuccess();
                            } else {
                                getView().onError(new Throwable(mBaseResponse.getMessage()));
                            }
                        }
                    }
                });
    }

    /**
     * Sends the same body as tuikuang to the uncommtuihuo endpoint and reports success through
     * uncommtuikuansuccess().
     */
    public void untuikuang(String id) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().uncommtuihuo(PostJson.suretuikuang(id))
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
                        if (isViewAttached()) {
                            if (Constant.judgesuccess(mBaseResponse.getErrorCode())) {
                                getView().uncommtuikuansuccess();
                            } else {
                                getView().onError(new Throwable(mBaseResponse.getMessage()));
                            }
                        }
                    }
                });
    }


    /**
     * Sends the same request as querymystoreorder but skips showProgress, so loading a further
     * page shows no progress from this presenter. Success goes to querymyordermore() instead of
     * querymyorder().
     */
    public void querymyordermore(String state, String storeId, int pageIndex, int pageSize) {
        getAppComponent().getAPIService().mystoreorder(PostJson.querymystoreorder(state, storeId, pageIndex, pageSize))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyStoreOrderResponse>() {
                    // The view's onCompleted is still called here even though this method never
                    // called showProgress, so the view sees onCompleted without a matching
                    // showProgress.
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
                    public void onNext(MyStoreOrderResponse mMyStoreOrderResponse) {
                        Log.e("店铺订单:", "===" + JSON.toJSONString(mMyStoreOrderResponse));
                        if (isViewAttached()) {
                            if (Constant.judgesuccess(mMyStoreOrderResponse.getErrorCode())) {
                                getView().querymyordermore(mMyStoreOrderResponse.getData());
                            } else {
                                getView().onError(new Throwable(mMyStoreOrderResponse.getMessage()));
                            }
                        }
                    }
                });
    }


    /**
     * Cancels an order by its id alone, with no store id and no progress display. Success calls
     * cancelordersuccess().
     */
    public void querycancelorder(String id) {
        getAppComponent().getAPIService().cancelorder(PostJson.cancelorder(id)).subscribeOn(Schedulers.io())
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
                        // A failing code is reported as onError. The view may still receive
                        // onCompleted afterwards once the stream finishes.
                        if (isViewAttached()) {
                            if (Constant.judgesuccess(mBaseResponse.getErrorCode())) {
                                getView().cancelordersuccess();
                            } else {
                                getView().onError(new Throwable(mBaseResponse.getMessage()));
                            }
                        }
                    }
                });
    }
}
