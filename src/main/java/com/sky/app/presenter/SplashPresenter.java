/*
 * Runs the two server calls of the splash screen: a login by mobile number and a shop lookup by
 * shop id. Each method builds a JSON body with PostJson and sends it through the API service on
 * the RxJava IO scheduler. The result comes back on the Android main thread to an anonymous
 * Observer, which logs the reply. Then, only while the view is attached, the Observer hands
 * success data to a view callback or turns a failing error code into a Throwable for the view's
 * onError. The two methods share no state and can be called in any order.
 */
package com.sky.app.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.sky.app.base.BasePresenter;
import com.sky.app.base.MyApp;
import com.sky.app.response.LogionResponse;
import com.sky.app.response.ShopInfoResponse;
import com.sky.app.util.Constant;
import com.sky.app.view.SplashView;
import com.sky.http.PostJson;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SplashPresenter extends BasePresenter<SplashView> {
	
    @Inject
	public SplashPresenter (MyApp app) {
		super(app);
	}
	
	/**
	 * Only the mobile number is sent; the other two PostJson.dologion arguments are passed as
	 * null. A successful reply hands its data object to queruserinfo.
	 */
	public void doLogion(String mobile){
		getAppComponent()
				.getAPIService()
				.dologion(PostJson.dologion(mobile, null, null))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<LogionResponse>() {
					@Override
					public void onCompleted() {
						if (SplashPresenter.this.isViewAttached()) {
							getView().onCompleted();
						}
					}

					@Override
					public void onError(Throwable e) {
						// String.valueOf turns a null message into the text "null", so the log
						// call always gets a string.
						Log.e("error", String.valueOf(e.getMessage()));
						if (SplashPresenter.this.isViewAttached()) {
							getView().onError(e);
						}
					}

					@Override
					public void onNext(LogionResponse mLogionResponse) {
                        Log.e("doLogion:", "==="+JSON.toJSONString(mLogionResponse));
						if (SplashPresenter.this.isViewAttached()) {
                            // A reply can arrive normally yet carry a failure code. That case is
                            // wrapped in a Throwable that holds the server message and goes down
                            // the same onError path as a network failure. If the stream then
                            // completes, the view also gets onCompleted.
                            if(Constant.judgesuccess(mLogionResponse.getErrorCode())){
                                getView().queruserinfo(mLogionResponse.getData());
                            }else{
                                getView().onError(new Throwable(mLogionResponse.getMessage()));
                            }

						}
					}
				});
	}

    public void queryShopInfo(String shopId){
        getAppComponent()
                .getAPIService()
                .getshopInfo(PostJson.queryshoptag(shopId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShopInfoResponse>() {
                    @Override
                    public void onCompleted() {
                        if (SplashPresenter.this.isViewAttached()) {
                            getView().onCompleted();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("error", String.valueOf(e.getMessage()));
                        if (SplashPresenter.this.isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onNext(ShopInfoResponse mShopInfoResponse) {
                        Log.e("queryShopInfo:", "==="+JSON.toJSONString(mShopInfoResponse));
                        if (SplashPresenter.this.isViewAttached()) {
                            if(Constant.judgesuccess(mShopInfoResponse.getErrorCode())){
                                // Success only signals the view to go on; the shop data in this
                                // reply is logged but not passed on.
                                getView().queradv();
                            }else{
                                getView().onError(new Throwable(mShopInfoResponse.getMessage()));
                            }

                        }
                    }
                });
    }

}
