/*
 * Loads banners, craftsman categories, paged craftsman lists and paged company lists for a
 * CraftsmanView. Each method builds a body with PostJson and runs the API call on the IO
 * scheduler. Back on the main thread it either passes the reply's data to a view method or, when
 * Constant.judgesuccess rejects the error code, sends a Throwable with the server message to
 * onError. Paged lists come in pairs: the plain method and its more variant send identical
 * requests and differ only in the view callback they fill. Every view call is skipped when no view
 * is attached.
 */
package com.sky.app.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.sky.app.base.BasePresenter;
import com.sky.app.base.MyApp;
import com.sky.app.response.BannerResponse;
import com.sky.app.response.Company;
import com.sky.app.response.CraftsmanDatail;
import com.sky.app.response.CraftsmanResponse;
import com.sky.app.util.Constant;
import com.sky.app.view.CraftsmanView;
import com.sky.http.PostJson;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CraftsmanPresenter extends BasePresenter<CraftsmanView> {
    public CraftsmanPresenter(MyApp app) {
        super(app);
    }

    //获取幻灯片
    public void banner(String urlType) {
        // showProgress is called only when a view is attached at the moment of the call; the reply
        // callbacks check attachment again separately.
        if (isViewAttached()) {
            getView().showProgress();
        }

        // urlType is passed unchanged to PostJson.querybanner; on success the banner data goes to
        // querybanner.
        getAppComponent().getAPIService().querybanner(PostJson.querybanner(urlType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BannerResponse>() {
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
                    public void onNext(BannerResponse mBannerResponse) {
                        // The log tag reads queryFurniture even though this is the banner call,
                        // which matters when searching the log for it.
                        Log.e("queryFurniture:", "===" + JSON.toJSONString(mBannerResponse));
                        if (isViewAttached()) {
                            if (Constant.judgesuccess(mBannerResponse.getErrorCode())) {
                                getView().querybanner(mBannerResponse.getData());

                            } else {
                                getView().onError(new Throwable(mBannerResponse.getMessage()));
                            }
                        }
                    }
                });
    }
    //找工匠
    public void queryCraftsman(int typeId) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        // Takes an int typeId, unlike the String typeId of the craft-list calls in the other
        // presenters, and routes success to querycraftsman.
        getAppComponent().getAPIService().getCraftsman(PostJson.querycraftsman(typeId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CraftsmanResponse>() {
                    @Override
                    public void onCompleted() {
                        if (isViewAttached()) {
                            getView().onCompleted();
                        }
                    }

                    // Transport errors, such as a failed connection, come here and skip onNext
                    // entirely; the view gets the raw Throwable.
                    @Override
                    public void onError(Throwable e) {
                        Log.e("error", String.valueOf(e.getMessage()));
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onNext(CraftsmanResponse craftsman) {
                        Log.e("queryCraftsman:", "===" + JSON.toJSONString(craftsman));
                        if (isViewAttached()) {
                            // If judgesuccess rejects the code and the server message is null, the
                            // view gets a Throwable with no message.
                            if (Constant.judgesuccess(craftsman.getErrorCode())) {
                               getView().querycraftsman(craftsman.getData());

                            } else {
                                getView().onError(new Throwable(craftsman.getMessage()));
                            }
                        }
                    }
                });
    }
    //找工匠 curLongitude 经度 curLatitude 纬度
    public void queryCraftsmanDatail(int professionId, double curLongitude, double curLatitude,int pageIndex,int pageSize) {
        // This method shows no progress before the request, so the view may receive onCompleted or
        // onError without a preceding showProgress for it. The argument order is longitude before
        // latitude, the reverse of CraftFindPresenter.queryfindwork, and
        // PostJson.querycraftsmandatail receives them in this order.
        getAppComponent().getAPIService().getCraftsmanDatail(PostJson.querycraftsmandatail(professionId,curLongitude,curLatitude,pageIndex,pageSize))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CraftsmanDatail>() {
                    @Override
                    public void onCompleted() {
                        // onCompleted is guarded by isViewAttached like the other callbacks,
                        // because the reply can arrive after the view has detached.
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
                    public void onNext(CraftsmanDatail craftsmanDatail) {
                        // Logs the full reply as JSON before checking it, on success and failure
                        // alike.
                        Log.e("queryCraftsmanDatail:", "===" + JSON.toJSONString(craftsmanDatail));
                        if (isViewAttached()) {
                            if (Constant.judgesuccess(craftsmanDatail.getErrorCode())) {
                                getView().querycraftsmandatail(craftsmanDatail.getData());

                            } else {
                                getView().onError(new Throwable(craftsmanDatail.getMessage()));
                            }
                        }
                    }
                });
    }

    //找工匠 curLongitude 经度 curLatitude 纬度
    public void queryCraftsmanDatailmore(int professionId, double curLongitude, double curLatitude,int pageIndex,int pageSize) {
        // Identical request to queryCraftsmanDatail, also without showProgress. Only the callback
        // differs: querycraftsmandatailmore instead of querycraftsmandatail.
        getAppComponent().getAPIService().getCraftsmanDatail(PostJson.querycraftsmandatail(professionId,curLongitude,curLatitude,pageIndex,pageSize))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CraftsmanDatail>() {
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
                    public void onNext(CraftsmanDatail craftsmanDatail) {
                        // The log tag is shared with queryCraftsmanDatail, so log lines from the
                        // two methods look the same.
                        Log.e("queryCraftsmanDatail:", "===" + JSON.toJSONString(craftsmanDatail));
                        if (isViewAttached()) {
                            if (Constant.judgesuccess(craftsmanDatail.getErrorCode())) {
                                // Failures of this further-page request reach the same onError as
                                // the first-page request.
                                getView().querycraftsmandatailmore(craftsmanDatail.getData());

                            } else {
                                getView().onError(new Throwable(craftsmanDatail.getMessage()));
                            }
                        }
                    }
                });
    }

    /**
     * Here the paging arguments come before the coordinates, and longitude precedes latitude. All
     * six are forwarded to PostJson.querycompany in this order: typeId, typeExtendId, pageIndex,
     * pageSize, longitude, latitude.
     */
    public void queryCompany(int typeId,int typeExtendId,int pageIndex,int pageSize, double longitude,double latitude) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService().getCompany(PostJson.querycompany(typeId,typeExtendId,pageIndex,pageSize,longitude,latitude))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Company>() {
                    @Override
                    public void onCompleted() {
                        if (isViewAttached()) {
                            getView().onCompleted();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // String.valueOf keeps Log.e from getting a null message when the
                        // exception has none.
                        Log.e("error", String.valueOf(e.getMessage()));
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onNext(Company company) {
                        Log.e("queryCompany:", "===" + JSON.toJSONString(company));
                        if (isViewAttached()) {
                            // The view method is named quercompany; success data goes there and a
                            // rejected code goes to onError.
                            if (Constant.judgesuccess(company.getErrorCode())) {
                                getView().quercompany(company.getData());

                            } else {
                                getView().onError(new Throwable(company.getMessage()));
                            }
                        }
                    }
                });
    }
    /**
     * Same request as queryCompany, with showProgress as well; success goes to quercompanymore.
     */
    public void queryCompanymore(int typeId,int typeExtendId,int pageIndex,int pageSize, double longitude,double latitude) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        getAppComponent().getAPIService().getCompany(PostJson.querycompany(typeId,typeExtendId,pageIndex,pageSize,longitude,latitude))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Company>() {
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
                    public void onNext(Company company) {
                        // Shares the queryCompany log tag.
                        Log.e("queryCompany:", "===" + JSON.toJSONString(company));
                        if (isViewAttached()) {
                            if (Constant.judgesuccess(company.getErrorCode())) {
                                // On success the page data goes to quercompanymore. A failing code
                                // still reports through onError, so from that callback alone the
                                // view cannot tell whether a first page or a further page failed.
                                getView().quercompanymore(company.getData());

                            } else {
                                getView().onError(new Throwable(company.getMessage()));
                            }
                        }
                    }
                });
    }
}
