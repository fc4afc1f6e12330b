/*
 * Loads three sets of data for a decoration category detail screen and pushes each to a
 * DecoratDetailTypeView: banners, category types, and boutique shops near a map position. Banners
 * and types use the same PostJson.querydecorattypelists body but different API calls,
 * querydecobanner and getdecoratdetailtype. Each query shows progress, runs on an IO thread and
 * returns to the main thread. A server error code that fails Constant.judgesuccess is reported as
 * onError with the server message. The three requests are independent, so firing them together
 * gives the view one showProgress and one terminal callback per request, in whatever order the
 * replies arrive.
 */
package com.sky.app.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.sky.app.base.BasePresenter;
import com.sky.app.base.MyApp;
import com.sky.app.response.BoutiqueShopResponse;
import com.sky.app.response.DecoBannerResponse;
import com.sky.app.response.DecoratDetailTypeResponse;
import com.sky.app.util.Constant;
import com.sky.app.view.DecoratDetailTypeView;
import com.sky.http.PostJson;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DecoratTabDetailPresenter extends BasePresenter<DecoratDetailTypeView> {

	/**
	 * Dagger supplies the application instance, which is passed to BasePresenter.
	 */
	@Inject
	public DecoratTabDetailPresenter(MyApp context) {
		super(context);
	}

	/**
	 * decorateId is the only request input, and success data goes to bannerlist.
	 */
	public void queryDebanner(String decorateId) {
		if (isViewAttached()) {
			getView().showProgress();
		}
		getAppComponent().getAPIService().querydecobanner(PostJson.querydecorattypelists(decorateId))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<DecoBannerResponse>() {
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
					public void onNext(DecoBannerResponse mDecoBannerResponse) {
						// The whole response is serialized to JSON on the main thread, because
						// observeOn has already switched threads before onNext runs.
						Log.e("querybanner:", "===" + JSON.toJSONString(mDecoBannerResponse));

						if (isViewAttached()) {
							if (Constant.judgesuccess(mDecoBannerResponse.getErrorCode())) {
								getView().bannerlist(mDecoBannerResponse.getData());
							} else {
								getView().onError(new Throwable(mDecoBannerResponse.getMessage()));
							}
						}
					}
				});
	}

	/**
	 * Uses the same request body as queryDebanner; only the endpoint and the view callback,
	 * querdecorattype, differ.
	 */
	public void queryDecorattype(String decorateId) {
		if (isViewAttached()) {
			getView().showProgress();
		}
		getAppComponent().getAPIService().getdecoratdetailtype(PostJson.querydecorattypelists(decorateId))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<DecoratDetailTypeResponse>() {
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
					public void onNext(DecoratDetailTypeResponse mDecoratDetailTypeResponse) {
						Log.e("queryDecorat:", "===" + JSON.toJSONString(mDecoratDetailTypeResponse));

						if (isViewAttached()) {
							if (Constant.judgesuccess(mDecoratDetailTypeResponse.getErrorCode())) {
								getView().querdecorattype(mDecoratDetailTypeResponse.getData());
							} else {
								getView().onError(new Throwable(mDecoratDetailTypeResponse.getMessage()));
							}
						}
					}
				});
	}

	/**
	 * 获取精品推荐
	 */
	public void queryBoutiqueShop(String decorateId, double mapLat, double mapLng) {
		if (isViewAttached()) {
			getView().showProgress();
		}
		// mapLat is passed before mapLng to PostJson.BoutiqueShop, and callers must keep that
		// order.
		getAppComponent().getAPIService().getBoutiqueShop(PostJson.BoutiqueShop(decorateId, mapLat, mapLng))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<BoutiqueShopResponse>() {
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
					public void onNext(BoutiqueShopResponse mBoutiqueShopResponse) {
						Log.e("queryBoutiqueShop:", "===" + JSON.toJSONString(mBoutiqueShopResponse));

						if (isViewAttached()) {
							if (Constant.judgesuccess(mBoutiqueShopResponse.getErrorCode())) {
								getView().BoutiqueShop(mBoutiqueShopResponse.getData());
							} else {
								getView().onError(new Throwable(mBoutiqueShopResponse.getMessage()));
							}
						}
					}
				});
	}
}
