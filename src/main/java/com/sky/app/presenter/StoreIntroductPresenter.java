/*
 * Loads a shop's introduction for the introduction screen. queryShopIntroduct packs the shop id
 * with the same PostJson.queryshoptag helper the splash screen uses and sends it to the
 * shop-introduction endpoint on the IO scheduler; its Observer runs on the Android main thread.
 * While the view is attached, a success code passes the whole data object to the view, and any
 * other code or a transport error reaches onError.
 */
package com.sky.app.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.sky.app.base.BasePresenter;
import com.sky.app.base.MyApp;
import com.sky.app.response.ShopIntroductResponse;
import com.sky.app.util.Constant;
import com.sky.app.view.StoreIntroductView;
import com.sky.http.PostJson;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 店铺介绍
 */
public class StoreIntroductPresenter extends BasePresenter<StoreIntroductView> {
    @Inject
    public StoreIntroductPresenter(MyApp app) {
        super(app);
    }

    /**
     * Unlike the store detail and order presenters, this call requests no progress indicator
     * before it starts.
     */
    public void queryShopIntroduct(String shopId){
         getAppComponent()
                .getAPIService()
                .getshopIntroduct(PostJson.queryshoptag(shopId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShopIntroductResponse>() {
                    @Override
                    public void onCompleted() {
                        if (StoreIntroductPresenter.this.isViewAttached()) {
                            getView().onCompleted();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("error", String.valueOf(e.getMessage()));
                        if (StoreIntroductPresenter.this.isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onNext(ShopIntroductResponse mShopIntroductResponse) {
                        Log.e("queryShopIntroduct:", "==="+JSON.toJSONString(mShopIntroductResponse));
                        if (StoreIntroductPresenter.this.isViewAttached()) {
                            // A failure code is wrapped in a Throwable with the server's message,
                            // so it travels the same onError path as a transport error.
                            if(Constant.judgesuccess(mShopIntroductResponse.getErrorCode())){
                                getView().queryShopIntroduct(mShopIntroductResponse.getData());
                            }else{
                                getView().onError(new Throwable(mShopIntroductResponse.getMessage()));
                            }

                        }
                    }
                });
    }
}
