/*
 * Shows the user's cart and orders on a MyCenterView and sends order actions to the API service:
 * cancel, return request, comment, cart delete and quantity change. Each public method runs its
 * call on the RxJava IO scheduler and hands the result to an anonymous Observer on the Android
 * main thread. Every Observer checks that a view is still attached before touching it, because a
 * response can arrive after the view has gone. A response counts as successful only when
 * Constant.judgesuccess accepts its error code. Otherwise its message is wrapped in a Throwable
 * and passed to the view's onError, the same path used when the call itself fails. The presenter
 * keeps no state and no Subscription, so calls are independent and may overlap.
 */
package com.sky.app.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.sky.app.base.BasePresenter;
import com.sky.app.base.MyApp;
import com.sky.app.response.BaseResponse;
import com.sky.app.response.CommResponse;
import com.sky.app.response.MyCatInfoResponse;
import com.sky.app.response.MyOrderResponse;
import com.sky.app.util.Constant;
import com.sky.app.view.MyCenterView;
import com.sky.http.PostJson;

import java.util.List;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The API service is fetched from getAppComponent() on every call rather than cached in a field,
 * so the presenter holds nothing beyond what BasePresenter keeps.
 */
public class MyCenterPresenter extends BasePresenter<MyCenterView> {
    /**
     * Dagger builds instances through MyCenterPresenter_Factory, which passes in the MyApp this
     * constructor hands to BasePresenter.
     */
    @Inject
    public MyCenterPresenter(MyApp app) {
        super(app);
    }

    /**
     * Sends the list of order numbers and the user id in one request body built by
     * PostJson.getsingleorder. On an accepted error code the response data goes to the view's
     * getordernumbers. Progress is shown first, and a later onCompleted or onError on the view
     * follows it.
     */
    public void getsingleorderNo(List<String> orderNo, String userId) {
        if (isViewAttached()) getView().showProgress();
        // subscribeOn(Schedulers.io()) runs the request off the main thread, and
        // observeOn(mainThread) moves every callback below back onto it, so view methods are only
        // called from the main thread.
        getAppComponent().getAPIService().getsingleorderNo(PostJson.getsingleorder(orderNo, userId)).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()).subscribe(new Observer<CommResponse>() {
            @Override
            public void onCompleted() {
                if (isViewAttached()) {
                    getView().onCompleted();
                }
            }

            @Override
            public void onError(Throwable e) {
                // String.valueOf turns a null message into the text null, so Log.e always gets a
                // non-null string.
                Log.e("error", String.valueOf(e.getMessage()));
                if (isViewAttached()) {
                    getView().onError(e);
                }
            }

            @Override
            public void onNext(CommResponse mBaseResponse) {
                Log.e("getsingleorderNo:", "===" + JSON.toJSONString(mBaseResponse));
                if (isViewAttached()) {
                    // A response that arrives is not enough on its own; the body's error code
                    // decides. A rejected code becomes a Throwable carrying the server message, so
                    // the view handles both kinds of failure in onError.
                    if (Constant.judgesuccess(mBaseResponse.getErrorCode())) {
                        getView().getordernumbers(mBaseResponse.getData());
                    } else {
                        getView().onError(new Throwable(mBaseResponse.getMessage()));
                    }
                }
            }
        });
    }

    /**
     * Posts orderno, wrapped by PostJson.cancelorder, to delcartpro. An accepted code is reported
     * through cancelordersuccess, the same view callback querycancelorder uses. No progress
     * indicator is shown here, although onCompleted still reaches the view.
     */
    public void deletecart(String orderno) {
        getAppComponent().getAPIService().delcartpro(PostJson.cancelorder(orderno)).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse>() {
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
                Log.e("querymyorder:", "===" + JSON.toJSONString(mBaseResponse));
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

    /**
     * Unlike the other requests, this one passes userId itself to the service's querycart instead
     * of a PostJson body. On an accepted code the cart data goes to the view's querycart.
     */
    public void querycart(String userId) {
        Log.e("xxxx", PostJson.querycart(userId).toString() + "===");
        if (isViewAttached()) getView().showProgress();
        getAppComponent().getAPIService().querycart(userId).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()).subscribe(new Observer<MyCatInfoResponse>() {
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
            public void onNext(MyCatInfoResponse mMyCatInfoResponse) {
                Log.e("querycart", "===" + JSON.toJSONString(mMyCatInfoResponse));
                if (isViewAttached()) {
                    if (Constant.judgesuccess(mMyCatInfoResponse.getErrorCode())) {
                        getView().querycart(mMyCatInfoResponse.getData());
                    } else {
                        getView().onError(new Throwable(mMyCatInfoResponse.getMessage()));
                    }
                }
            }
        });
    }

    /**
     * Sends the new quantity productNum for the item id belonging to userId. No progress is shown
     * and nothing is reported on success. The view hears only of a rejected code or a failed call,
     * plus onCompleted.
     */
    public void updatenum(String userId, String id, int productNum) {
        getAppComponent().getAPIService().updateNum(PostJson.updateNum(userId, id, productNum)).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse>() {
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
            public void onNext(BaseResponse mMyCatInfoResponse) {
                Log.e("updatenum", "===" + JSON.toJSONString(mMyCatInfoResponse));
                if (isViewAttached()) {
                    // There is only a failure branch, so an accepted code leaves the view
                    // unchanged.
                    if (!Constant.judgesuccess(mMyCatInfoResponse.getErrorCode())) {
                        getView().onError(new Throwable(mMyCatInfoResponse.getMessage()));
                    }
                }
            }
        });
    }

    /**
     * Loads orders of ordertype for staffId, with start and offset passed unchanged to
     * PostJson.querymyorder. It shows progress and delivers the result through the view's
     * querymyorder.
     */
    public void querymyorder(String ordertype, String staffId, int start, int offset) {
        Log.e("xxxxxxxx", ordertype + "===" + staffId + "===" + start);

        if (isViewAttached()) getView().showProgress();
        getAppComponent().getAPIService().myorder(PostJson.querymyorder(ordertype, staffId, start, offset)).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()).subscribe(new Observer<MyOrderResponse>() {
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
            public void onNext(MyOrderResponse mMyOrderResponse) {
                Log.e("querymyorder:", "===" + JSON.toJSONString(mMyOrderResponse));
                if (isViewAttached()) {
                    if (Constant.judgesuccess(mMyOrderResponse.getErrorCode())) {
                        getView().querymyorder(mMyOrderResponse.getData());
                    } else {
                        getView().onError(new Throwable(mMyOrderResponse.getMessage()));
                    }
                }
            }
        });
    }

    /**
     * Sends the same request as querymyorder but skips showProgress. It also delivers through the
     * same querymyorder callback, so by that callback alone the view cannot tell which of the two
     * methods answered. Callers choose the page through start and offset.
     */
    public void querymyordermore(String ordertype, String staffId, int start, int offset) {
        getAppComponent().getAPIService().myorder(PostJson.querymyorder(ordertype, staffId, start, offset)).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()).subscribe(new Observer<MyOrderResponse>() {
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
            public void onNext(MyOrderResponse mMyOrderResponse) {
                Log.e("querymyorder:", "===" + JSON.toJSONString(mMyOrderResponse));
                if (isViewAttached()) {
                    if (Constant.judgesuccess(mMyOrderResponse.getErrorCode())) {
                        getView().querymyorder(mMyOrderResponse.getData());
                    } else {
                        getView().onError(new Throwable(mMyOrderResponse.getMessage()));
                    }
                }
            }
        });
    }

    /**
     * Posts orderno, wrapped by PostJson.cancelorder, to the applyreturn endpoint and calls
     * applyreturnsuccess when the code is accepted.
     */
    public void applyreturn(String orderno) {
        if (isViewAttached()) getView().showProgress();
        getAppComponent().getAPIService().applyreturn(PostJson.cancelorder(orderno)).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse>() {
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
                Log.e("querymyorder:", "===" + JSON.toJSONString(mBaseResponse));
                if (isViewAttached()) {
                    if (Constant.judgesuccess(mBaseResponse.getErrorCode())) {
                        getView().applyreturnsuccess();
                    } else {
                        getView().onError(new Throwable(mBaseResponse.getMessage()));
                    }
                }
            }
        });
    }

    /**
     * Sends the same cancelorder body to the cancelorder endpoint, and success goes to
     * cancelordersuccess.
     */
    public void querycancelorder(String orderno) {
        if (isViewAttached()) getView().showProgress();
        getAppComponent().getAPIService().cancelorder(PostJson.cancelorder(orderno)).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse>() {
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
                Log.e("querymyorder:", "===" + JSON.toJSONString(mBaseResponse));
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

    /**
     * Posts the body built by PostJson.commentorder. On an accepted code the view's
     * sureordersuccess is called.
     */
    public void querycommentorder(String orderno) {
        if (isViewAttached()) getView().showProgress();
        getAppComponent().getAPIService().commentorder(PostJson.commentorder(orderno)).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse>() {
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
                Log.e("querycommentorder:", "===" + JSON.toJSONString(mBaseResponse));
                if (isViewAttached()) {
                    if (Constant.judgesuccess(mBaseResponse.getErrorCode())) {
                        getView().sureordersuccess();
                    } else {
                        getView().onError(new Throwable(mBaseResponse.getMessage()));
                    }
                }
            }
        });
    }
}
