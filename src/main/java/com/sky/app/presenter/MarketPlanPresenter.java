/*
 * Fetches the market plan list for a decorateId and passes it to MarketPlanView. The request runs
 * on the IO scheduler and its callbacks run on the Android main thread, each guarded by
 * isViewAttached. A response whose error code Constant.judgesuccess rejects reaches the view's
 * onError with the server message.
 */
package com.sky.app.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.sky.app.base.BasePresenter;
import com.sky.app.base.MyApp;
import com.sky.app.response.MarketPlanResponse;
import com.sky.app.util.Constant;
import com.sky.app.view.MarketPlanView;
import com.sky.http.PostJson;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MarketPlanPresenter extends BasePresenter<MarketPlanView> {
    @Inject
    public MarketPlanPresenter(MyApp app) {
        super(app);
    }
    /**
     * Unlike the other methods in this package, this one does not call showProgress first, so the
     * view gets onCompleted or onError without a matching progress call.
     */
    public void querymarketplan(String decorateId) {
        getAppComponent().getAPIService().getmarketlist(PostJson.querymarketplan(decorateId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MarketPlanResponse>() {

                    @Override
                    public void onCompleted() {
                        if (isViewAttached())
                            getView().onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("error", String.valueOf(e.getMessage()));
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onNext(MarketPlanResponse mDecShoplistResponse) {
                        // Logs the whole response as JSON, then forwards getData() to
                        // querdemarketplan when the error code passes.
                        Log.e("querymarketplan:", "===" + JSON.toJSONString(mDecShoplistResponse));
                        if (isViewAttached()) {
                            if (Constant.judgesuccess(mDecShoplistResponse.getErrorCode())) {
                                getView().querdemarketplan(mDecShoplistResponse
                                        .getData());
                            } else {
                                getView().onError(new Throwable(mDecShoplistResponse
                                        .getMessage()));
                            }
                        }
                    }
                });
    }
}
