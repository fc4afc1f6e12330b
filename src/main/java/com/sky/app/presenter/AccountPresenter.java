/*
 * Presenter for the account screen: balance, bank card list, withdrawal fee, adding a card and
 * applying to withdraw. Each request follows the same steps: show progress if a view is attached,
 * call the API service on the io scheduler, and deliver results on the Android main thread. onNext
 * uses Constant.judgesuccess on the error code and either hands the data to the view or reports
 * the server message as a Throwable through onError. Every callback first checks isViewAttached,
 * so a detached view gets no calls. In RxJava an error ends the stream without onCompleted, so the
 * view's onError must close any progress it opened.
 */
package com.sky.app.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.sky.app.base.BasePresenter;
import com.sky.app.base.MyApp;
import com.sky.app.response.BalanceResponse;
import com.sky.app.response.BankListResponse;
import com.sky.app.response.CommResponse;
import com.sky.app.response.ShouXuResponse;
import com.sky.app.util.Constant;
import com.sky.app.view.AccountView;
import com.sky.http.PostJson;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AccountPresenter extends BasePresenter<AccountView> {
    /**
     * Marked for injection so Dagger can build it through AccountPresenter_Factory with the
     * application.
     */
    @Inject
    public AccountPresenter(MyApp application) {
        super(application);
    }

    public void querybalance(String userId) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        // The user id goes to the service as a raw argument, while the other requests here wrap
        // their parameters with PostJson.
        getAppComponent().getAPIService()
                .querybalance(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BalanceResponse>() {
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
                    public void onNext(BalanceResponse mBalanceResponse) {
                        // Logs the whole response as JSON, at error level, before it is checked.
                        Log.e("querybalance:", "===" + JSON.toJSONString(mBalanceResponse));
                        if (isViewAttached()) {
                            // A non-success code becomes a Throwable carrying the server message;
                            // if the stream then completes, the view gets onError followed by
                            // onCompleted.
                            if (Constant.judgesuccess(mBalanceResponse.getErrorCode()))
                                getView().querybalance(mBalanceResponse.getData());
                            else
                                getView().onError(new Throwable(mBalanceResponse.getMessage()));
                        }
                    }
                });

    }

    public void querybank(String userId){
        if (isViewAttached()) {
            getView().showProgress();
        }
        // PostJson.userId builds the request body from the single user id.
        getAppComponent().getAPIService()
                .querybanklist(PostJson.userId(userId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BankListResponse>() {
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
                    public void onNext(BankListResponse mBankListResponse) {
                        if (isViewAttached()) {
                            if (Constant.judgesuccess(mBankListResponse.getErrorCode()))
                                getView().querybanklist(mBankListResponse.getData());
                            else
                                getView().onError(new Throwable(mBankListResponse.getMessage()));
                        }
                    }
                });

    }

    public void queryshouxufei(){
        if (isViewAttached()) {
            getView().showProgress();
        }
        // The request body comes from PostJson.querynodata, so the call needs no input from the
        // caller.
        getAppComponent().getAPIService()
                .queryshouxu(PostJson.querynodata())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShouXuResponse>() {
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
                    public void onNext(ShouXuResponse mShouXuResponse) {
                        if (isViewAttached()) {
                            // Only the first fee entry is passed on: with three entries the view
                            // gets entry 0, and with an empty list it gets null.
                            if (Constant.judgesuccess(mShouXuResponse.getErrorCode()))
                                getView().queryshouxu(mShouXuResponse.getData().size()>0?mShouXuResponse.getData().get(0):null);
                            else
                                getView().onError(new Throwable(mShouXuResponse.getMessage()));
                        }
                    }
                });

    }

    /**
     * All five card fields are passed to PostJson.addbankcard in this order; success carries no
     * payload, so the view only gets the addbankcard() signal.
     */
    public void addbankcard(String userId,String bankName,String bankNameSub,String bankUserName,String bankNo){
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService()
                .addbank(PostJson.addbankcard(userId, bankName, bankNameSub, bankUserName, bankNo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommResponse>() {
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
                    public void onNext(CommResponse mCommResponse) {
                        if (isViewAttached()) {
                            if (Constant.judgesuccess(mCommResponse.getErrorCode()))
                                getView().addbankcard();
                            else
                                getView().onError(new Throwable(mCommResponse.getMessage()));
                        }
                    }
                });

    }

    /**
     * Amounts are forwarded as strings, without parsing here; success carries no payload and is
     * reported as tixianapply().
     */
    public void tixian(String userId,String withdrawalMoney,String bankId,String poundageMoney,String actualMoney){
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService()
                .tixian(PostJson.tixian(userId, withdrawalMoney, bankId, poundageMoney, actualMoney))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommResponse>() {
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
                    public void onNext(CommResponse mCommResponse) {
                        if (isViewAttached()) {
                            if (Constant.judgesuccess(mCommResponse.getErrorCode()))
                                getView().tixianapply();
                            else
                                getView().onError(new Throwable(mCommResponse.getMessage()));
                        }
                    }
                });

    }


}
