/*
 * Runs the order confirmation screen. It places an order for one product or for several cart
 * entries, loads the cart items being ordered, and fetches the user's default address. Each of the
 * four methods first shows progress if the view is attached, then sends a PostJson body through
 * the API service on the IO scheduler and handles the reply on the Android main thread. Replies
 * are logged. While the view is attached, a success code hands the data to a matching view
 * callback, and any other code or a transport error goes to onError. The presenter keeps no state
 * between calls, so nothing here enforces an order among them; the address id an order needs must
 * be supplied by the caller.
 */
package com.sky.app.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.sky.app.base.BasePresenter;
import com.sky.app.base.MyApp;
import com.sky.app.response.CommResponse;
import com.sky.app.response.DefaultAddressResponse;
import com.sky.app.response.MyCatInfoResponse;
import com.sky.app.util.Constant;
import com.sky.app.view.SureOrderView;
import com.sky.http.PostJson;

import java.util.List;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 *确认订单
 */

public class SureOrderpresenter extends BasePresenter<SureOrderView> {

    @Inject
    public SureOrderpresenter (MyApp app) {
        super(app);
    }

    /**
     * Places an order for one product. All six values, quantity included, are passed as strings
     * straight into PostJson.sureorder. Nothing here rejects a zero quantity or an empty address
     * id before sending.
     */
    public void suceorder(String userId,String productId,String productSpecId,String productNum,String remark,String addressId){
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent()
                .getAPIService()
                .takeorder(PostJson.sureorder(userId,productId,productSpecId,productNum,remark,addressId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommResponse>() {
                    @Override
                    public void onCompleted() {
                        if (SureOrderpresenter.this.isViewAttached()) {
                            getView().onCompleted();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("error", String.valueOf(e.getMessage()));
                        if (SureOrderpresenter.this.isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onNext(CommResponse mBaseResponse) {
                        Log.e("suceorder", "==="+JSON.toJSONString(mBaseResponse));
                        if (SureOrderpresenter.this.isViewAttached()) {
                            if(Constant.judgesuccess(mBaseResponse.getErrorCode())){
                                // The order reply's data is passed to takeorder untouched. The
                                // multi-entry variant below uses the same callback, so the view
                                // receives both kinds of result the same way.
                                getView().takeorder(mBaseResponse.getData());
                            }else{
                                getView().onError(new Throwable(mBaseResponse.getMessage()));
                            }

                        }
                    }
                });
    }

    /**
     * Places one order covering several entries. PostJson.sureordermuti packs the productOrders
     * and allCartIds lists together with the customer id and one shared address id. Success and
     * failure are routed exactly as in suceorder.
     */
    public void suceorderMuti(String customerId,List<String> productOrders,String orderAddressId,List<String> allCartIds){
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent()
                .getAPIService()
                .takeordermuti(PostJson.sureordermuti(customerId,productOrders,orderAddressId,allCartIds))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommResponse>() {
                    @Override
                    public void onCompleted() {
                        if (SureOrderpresenter.this.isViewAttached()) {
                            getView().onCompleted();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("error", String.valueOf(e.getMessage()));
                        if (SureOrderpresenter.this.isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onNext(CommResponse mBaseResponse) {
                        // The log tag is the same as in the single-product call, so log lines from
                        // the two order paths look alike.
                        Log.e("suceorder", "==="+JSON.toJSONString(mBaseResponse));
                        if (SureOrderpresenter.this.isViewAttached()) {
                            if(Constant.judgesuccess(mBaseResponse.getErrorCode())){
                                getView().takeorder(mBaseResponse.getData());
                            }else{
                                getView().onError(new Throwable(mBaseResponse.getMessage()));
                            }

                        }
                    }
                });
    }

    /**
     * Loads the details of the entries listed in Ids for this user. The reply is a
     * MyCatInfoResponse, and its data goes to querycartorder.
     */
    public void queryoderdata(String userId,List<String> Ids){
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent()
                .getAPIService()
                .takeordershopinfo(PostJson.sureordershoplists(userId,Ids))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyCatInfoResponse>() {
                    @Override
                    public void onCompleted() {
                        if (SureOrderpresenter.this.isViewAttached()) {
                            getView().onCompleted();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("error", String.valueOf(e.getMessage()));
                        if (SureOrderpresenter.this.isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onNext(MyCatInfoResponse mMyCatInfoResponse) {
                        Log.e("queryoderdata", "==="+JSON.toJSONString(mMyCatInfoResponse));
                        if (SureOrderpresenter.this.isViewAttached()) {
                            if(Constant.judgesuccess(mMyCatInfoResponse.getErrorCode())){
                                getView().querycartorder(mMyCatInfoResponse.getData());
                            }else{
                                getView().onError(new Throwable(mMyCatInfoResponse.getMessage()));
                            }

                        }
                    }
                });
    }

    /**
     * Fetches the default address for userId and passes the reply's data to the view's
     * defaultaddress callback.
     */
    public void defaultaddress(String userId){
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent()
                .getAPIService()
                .defaultaddress(PostJson.defaultaddress(userId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DefaultAddressResponse>() {
                    @Override
                    public void onCompleted() {
                        if (SureOrderpresenter.this.isViewAttached()) {
                            getView().onCompleted();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // String.valueOf keeps the log call from receiving a null message when the
                        // Throwable has none.
                        Log.e("error", String.valueOf(e.getMessage()));
                        if (SureOrderpresenter.this.isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onNext(DefaultAddressResponse mDefaultAddressResponse) {
                        Log.e("defaultaddress", "==="+JSON.toJSONString(mDefaultAddressResponse));
                        if (SureOrderpresenter.this.isViewAttached()) {
                            // As in the other calls, a reply that arrives normally but carries a
                            // failure code becomes a Throwable with the server message. If the
                            // stream then completes, the view gets onCompleted after that onError.
                            if(Constant.judgesuccess(mDefaultAddressResponse.getErrorCode())){
                                getView().defaultaddress(mDefaultAddressResponse.getData());
                            }else{
                                getView().onError(new Throwable(mDefaultAddressResponse.getMessage()));
                            }

                        }
                    }
                });
    }


}
