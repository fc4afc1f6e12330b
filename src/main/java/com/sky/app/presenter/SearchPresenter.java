/*
 * Sends a search term to the API service and hands the result to the attached SearchView.
 * searchinfo shows progress, runs the request on the IO scheduler and delivers each callback on
 * the Android main thread. A reply whose error code fails Constant.judgesuccess is turned into an
 * error for the view.
 */
package com.sky.app.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.sky.app.base.BasePresenter;
import com.sky.app.base.MyApp;
import com.sky.app.response.SearchInfoResponse;
import com.sky.app.util.Constant;
import com.sky.app.view.SearchView;
import com.sky.http.PostJson;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchPresenter extends BasePresenter<SearchView> {
    @Inject
    public SearchPresenter(MyApp app) {
        super(app);
    }

    /**
     * The info string goes into PostJson.search unchanged; this method does no null or empty
     * check.
     */
    public void searchinfo(String info) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        // subscribeOn(io) keeps the network work off the UI thread, and observeOn(mainThread) is
        // what lets the callbacks below touch the view.
        getAppComponent().getAPIService().searchinfo(PostJson.search(info))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SearchInfoResponse>() {
                    @Override
                    public void onCompleted() {
                        if (isViewAttached()) {
                            getView().onCompleted();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // String.valueOf turns a null exception message into the text null, so
                        // Log.e gets a real string.
                        Log.e("error", String.valueOf(e.getMessage()));
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onNext(SearchInfoResponse mSearchInfoResponse) {
                        Log.e("searchinfo", "===" + JSON.toJSONString(mSearchInfoResponse));
                        if (isViewAttached()) {
                            // A reply can arrive intact but still report failure in its error
                            // code; that case reaches the view through the same onError path as a
                            // network failure.
                            if (Constant.judgesuccess(mSearchInfoResponse.getErrorCode())) {
                                getView().searchinfo(mSearchInfoResponse.getData());
                            } else {
                                getView().onError(new Throwable(mSearchInfoResponse.getMessage()));
                            }
                        }
                    }
                });
    }
}
