/*
 * Sends four address requests (a query, an add, an edit and a delete) through the API service
 * obtained from the app component, and reports each outcome to the attached MyAddressView. Every
 * method shows progress when a view is attached, subscribes on the io scheduler and observes on
 * the Android main thread. Each observer logs the response as JSON, checks its error code with
 * Constant.judgesuccess, then calls the matching success callback or onError with the server
 * message. Transport failures go to onError and normal termination to onCompleted, and no view
 * call is made while the view is detached.
 */
package com.sky.app.view;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.sky.app.base.BasePresenter;
import com.sky.app.base.MyApp;
import com.sky.app.response.AddressDataResponse;
import com.sky.app.response.BaseResponse;
import com.sky.app.util.Constant;
import com.sky.http.PostJson;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyAddressPresenter extends BasePresenter<MyAddressView> {
    /**
     * Marked for injection; MyAddressPresenter_Factory calls this constructor with the MyApp
     * instance taken from its provider.
     */
    @Inject
    public MyAddressPresenter(MyApp application) {
        super(application);
    }

    /**
     * Fetches the address list for userid, which is passed straight to the service with no
     * PostJson body; a success code hands the response's data list to queraddress.
     */
    public void queryaddress(String userid) {
        // Progress is only shown when a view is attached, and the same guard wraps every later
        // view call, since a callback can arrive after the view has gone.
        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().queryaddress(userid)
                /*指定事件产生线程为io线程*/
                .subscribeOn(Schedulers.io())
                /*给消费事件设置在主线程执行*/
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AddressDataResponse>() {
                    @Override
                    public void onCompleted() {
                        if (isViewAttached()) {
                            getView().onCompleted();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // String.valueOf turns a null message into the text "null", so the log
                        // call always gets a non-null string.
                        Log.e("error",String.valueOf(e.getMessage()));
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onNext(AddressDataResponse mAddressDataResponse) {
                        // Serializes the whole response with fastjson for the log only; what the
                        // view receives is unchanged.
                        Log.e("queryaddress:","==="+ JSON.toJSONString(mAddressDataResponse));

                        if (isViewAttached()) {
                            // A response can arrive through onNext yet still report failure.
                            // judgesuccess decides from the error code, and a failure becomes a
                            // Throwable carrying the server message so the view handles it like a
                            // transport error.
                            if (Constant.judgesuccess(mAddressDataResponse.getErrorCode())){
                                getView().queraddress(mAddressDataResponse.getData());
                            }else{
                                // The stream still terminates normally after this, so for a
                                // server-reported failure the view gets onError followed by
                                // onCompleted, whereas a transport failure ends with onError
                                // alone.
                                getView().onError(new Throwable(mAddressDataResponse.getMessage()));
                            }
                        }
                    }
                });;


    }
    /**
     * Adds an address for userid. PostJson.addaddress packs the city and area ids, contact name
     * and mobile, address text and isDefault flag into the body, and a success code calls
     * addsuccess with no data.
     */
    public void addaddress(String userid,String cityid,String areaid,String contactName,String contactMobile,String address,int isDefault) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService().addaddress(PostJson.addaddress(userid,cityid,areaid,contactName,contactMobile,address,isDefault))
                /*指定事件产生线程为io线程*/
                .subscribeOn(Schedulers.io())
                /*给消费事件设置在主线程执行*/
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
                        Log.e("error",String.valueOf(e.getMessage()));
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onNext(BaseResponse mBaseResponse) {
                        Log.e("addaddress:","==="+ JSON.toJSONString(mBaseResponse));

                        if (isViewAttached()) {
                            if (Constant.judgesuccess(mBaseResponse.getErrorCode())){
                                getView().addsuccess();
                            }else{
                                getView().onError(new Throwable(mBaseResponse.getMessage()));
                            }
                        }
                    }
                });;


    }
    /**
     * Edits address id. Unlike addaddress, the body carries no city or area ids, only the contact
     * fields, address text and isDefault; a success code calls editsuccess.
     */
    public void editaddress(String id,String userid,String contactName,String contactMobile,String address,int isDefault) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService().editaddress(PostJson.editaddress(id,userid,contactName,contactMobile,address,isDefault))
                /*指定事件产生线程为io线程*/
                .subscribeOn(Schedulers.io())
                /*给消费事件设置在主线程执行*/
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
                        Log.e("error",String.valueOf(e.getMessage()));
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onNext(BaseResponse mBaseResponse) {
                        // Uses the addaddress log tag, as deladdress does too, so edit and delete
                        // responses show up in the log under the add tag.
                        Log.e("addaddress:","==="+ JSON.toJSONString(mBaseResponse));

                        if (isViewAttached()) {
                            if (Constant.judgesuccess(mBaseResponse.getErrorCode())){
                                getView().editsuccess();
                            }else{
                                getView().onError(new Throwable(mBaseResponse.getMessage()));
                            }
                        }
                    }
                });;


    }
    /**
     * Deletes address id for userid, with isdefault included in the PostJson.deleteaddress body; a
     * success code calls deletesuccess with no data.
     */
    public void deladdress(String id,String userid,int isdefault) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService().deleteaddress(PostJson.deleteaddress(id,userid,isdefault))
                /*指定事件产生线程为io线程*/
                .subscribeOn(Schedulers.io())
                /*给消费事件设置在主线程执行*/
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
                        Log.e("error",String.valueOf(e.getMessage()));
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onNext(BaseResponse mBaseResponse) {
                        Log.e("addaddress:","==="+ JSON.toJSONString(mBaseResponse));

                        if (isViewAttached()) {
                            if (Constant.judgesuccess(mBaseResponse.getErrorCode())){
                                getView().deletesuccess();
                            }else{
                                getView().onError(new Throwable(mBaseResponse.getMessage()));
                            }
                        }
                    }
                });;


    }
}
