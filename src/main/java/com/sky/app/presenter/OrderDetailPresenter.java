/*
 * Sends a price change for one order to the server and reports the outcome to an attached
 * OrderDetailView. updateprice shows progress, builds the request body with PostJson, runs the
 * call on the IO scheduler and delivers every callback on the Android main thread. Each callback
 * checks attachment again, because the view can detach while the request is in flight.
 */
package com.sky.app.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.sky.app.base.BasePresenter;
import com.sky.app.base.MyApp;
import com.sky.app.response.BaseResponse;
import com.sky.app.util.Constant;
import com.sky.app.view.OrderDetailView;
import com.sky.http.PostJson;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 订单详情
 */

public class OrderDetailPresenter extends BasePresenter<OrderDetailView> {
    /**
     * Dagger calls this through OrderDetailPresenter_Factory, and the MyApp instance goes
     * unchanged to BasePresenter.
     */
    @Inject
    public OrderDetailPresenter(MyApp app) {
        super(app);
    }

    /**
     * 更改价格
     **/
    public void updateprice(String orderNo,String productId,String orderId,String storeId,String orderPrice ) {
        //判断view是否存在
        if (isViewAttached()) {
            //获取view并显示ProgressDialog
            getView().showProgress();
        }

        // The request is sent even when no view is attached; without a view, only the progress
        // display and the view callbacks are skipped.
        getAppComponent().getAPIService().updateprice(PostJson.updateprice(orderNo,productId,orderId,storeId,orderPrice))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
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
                            // In RxJava, onError and onCompleted exclude each other, so a failed
                            // request never reaches getView().onCompleted().
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onNext(BaseResponse  mBaseResponse) {
                        Log.e("updateprice:", "===" + JSON.toJSONString(mBaseResponse));
                        if (isViewAttached()) {
                            // A parsed response is not yet a success: a failing error code is
                            // wrapped with the server message and goes to the same onError as a
                            // network failure.
                            if(Constant.judgesuccess(mBaseResponse.getErrorCode())) {
                                getView().updatepricesuccess();
                            }else {
                                getView().onError(new Throwable(mBaseResponse.getMessage()));
                            }
                        }
                    }
                });
    }
}
