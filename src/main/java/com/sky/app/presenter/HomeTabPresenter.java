/*
 * Fetches the home tab's content for a HomeTabView: top and bottom sections, hot-sale items, liked
 * items, an extra bottom block and version data. Each method fires one request through the app
 * component's API service independently of the others, so they can be started in any order or
 * together, and each result reaches the view on its own. Four requests use the PostJson.querytop
 * body; queryversion and querymore use PostJson.querynodata. Callbacks run on the main thread,
 * check isViewAttached, and route a reply to its view method only when Constant.judgesuccess
 * accepts the error code, otherwise to onError.
 */
package com.sky.app.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.sky.app.base.BasePresenter;
import com.sky.app.base.MyApp;
import com.sky.app.response.HomeBottomRes;
import com.sky.app.response.HomeBottomResponse;
import com.sky.app.response.HomeLikeResponse;
import com.sky.app.response.HomeTopResponse;
import com.sky.app.response.HotSaleResponse;
import com.sky.app.response.VersionResponse;
import com.sky.app.util.Constant;
import com.sky.app.view.HomeTabView;
import com.sky.http.PostJson;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Unlike the other presenters here, none of these methods call showProgress; the view still gets
 * onCompleted or onError for each request, and with several running it receives one terminal
 * callback from each.
 */
public class HomeTabPresenter extends BasePresenter<HomeTabView> {
    @Inject
    public HomeTabPresenter(MyApp app) {
        super(app);
    }

    /**
     * Requests the top section with the PostJson.querytop body and hands the payload to
     * quertoptab; the reply is logged under the querysplashadv tag.
     */
    public void querytopadv() {
        getAppComponent().getAPIService().gethometop(PostJson.querytop())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HomeTopResponse>() {

                    @Override
                    public void onCompleted() {
                        // When several requests from this presenter run together, onCompleted
                        // fires once per finished request, so the view cannot tell from it alone
                        // which request ended.
                        if (isViewAttached()) {
                            getView().onCompleted();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The failure is logged before the attach check, so it is recorded even
                        // when no view is left to show it.
                        Log.e("error", String.valueOf(e.getMessage()));
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onNext(HomeTopResponse mHomeTopResponse) {
                        // fastjson serializes the whole response into the log line, data included.
                        Log.e("querysplashadv:", "===" + JSON.toJSONString(mHomeTopResponse));
                        if (isViewAttached()) {
                            // A reply with a failing error code still arrives through onNext; it
                            // is converted into a Throwable carrying the server's message so
                            // onError sees both network and server failures.
                            if (Constant.judgesuccess(mHomeTopResponse.getErrorCode())) {
                                getView().quertoptab(mHomeTopResponse.getData());
                            } else {
                                getView().onError(new Throwable(mHomeTopResponse.getMessage()));
                            }
                        }
                    }
                });
    }

    /**
     * Fetches version data with the empty-parameter body and passes it to versiondata; a failing
     * error code goes to onError like any content request.
     */
    public void queryversion() {
        getAppComponent().getAPIService().queryversion(PostJson.querynodata())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VersionResponse>() {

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
                    public void onNext(VersionResponse mVersionResponse) {
                        Log.e("queryversion:", "===" + JSON.toJSONString(mVersionResponse));
                        if (isViewAttached()) {
                            if (Constant.judgesuccess(mVersionResponse.getErrorCode())) {
                                getView().versiondata(mVersionResponse.getData());
                            } else {
                                getView().onError(new Throwable(mVersionResponse.getMessage()));
                            }
                        }
                    }
                });
    }

    /**
     * Uses the same querytop body as the top section but a different endpoint, and delivers the
     * payload to querbottomtab.
     */
    public void querybottomadv() {
        getAppComponent().getAPIService().gethomebottom(PostJson.querytop())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HomeBottomResponse>() {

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
                    public void onNext(HomeBottomResponse mHomeBottomResponse) {
                        Log.e("querybottomadv:", "===" + JSON.toJSONString(mHomeBottomResponse));
                        if (isViewAttached()) {
                            if (Constant.judgesuccess(mHomeBottomResponse.getErrorCode())) {
                                getView().querbottomtab(mHomeBottomResponse.getData());
                            } else {
                                getView().onError(new Throwable(mHomeBottomResponse.getMessage()));
                            }
                        }
                    }
                });
    }

    /**
     * Requests hot-sale items, again with the PostJson.querytop body, and passes the payload to
     * the view's queryhotsale.
     */
    public void queryhotsale() {
        getAppComponent().getAPIService().gethotsale(PostJson.querytop())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HotSaleResponse>() {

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
                    public void onNext(HotSaleResponse mHotSaleResponse) {
                        Log.e("queryhotsale:", "===" + JSON.toJSONString(mHotSaleResponse));
                        if (isViewAttached()) {
                            if (Constant.judgesuccess(mHotSaleResponse.getErrorCode())) {
                                getView().queryhotsale(mHotSaleResponse.getData());
                            } else {
                                getView().onError(new Throwable(mHotSaleResponse.getMessage()));
                            }
                        }
                    }
                });
    }

    /**
     * Requests the liked items and passes the payload to queryyouliek. Its log line uses the
     * queryhotsale tag, as do queryhotsale and querymore.
     */
    public void querylike() {
        getAppComponent().getAPIService().getyoulike(PostJson.querytop())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HomeLikeResponse>() {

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
                    public void onNext(HomeLikeResponse mHomeLikeResponse) {
                        Log.e("queryhotsale:", "===" + JSON.toJSONString(mHomeLikeResponse));
                        if (isViewAttached()) {
                            if (Constant.judgesuccess(mHomeLikeResponse.getErrorCode())) {
                                getView().queryyouliek(mHomeLikeResponse.getData());
                            } else {
                                getView().onError(new Throwable(mHomeLikeResponse.getMessage()));
                            }
                        }
                    }
                });
    }

    /**
     * Fetches the extra bottom block with the empty-parameter body; its reply type is
     * HomeBottomRes rather than querybottomadv's HomeBottomResponse, and the payload goes to
     * queryhomebottom instead of querbottomtab.
     */
    public void querymore() {
        getAppComponent().getAPIService().gethomemore(PostJson.querynodata())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HomeBottomRes>() {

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
                    public void onNext(HomeBottomRes mHomeBottomData) {
                        Log.e("queryhotsale:", "===" + JSON.toJSONString(mHomeBottomData));
                        if (isViewAttached()) {
                            if (Constant.judgesuccess(mHomeBottomData.getErrorCode())) {
                                getView().queryhomebottom(mHomeBottomData.getData());
                            } else {
                                getView().onError(new Throwable(mHomeBottomData.getMessage()));
                            }
                        }
                    }
                });
    }

}
