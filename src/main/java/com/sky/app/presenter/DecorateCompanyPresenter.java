/*
 * Drives a decoration-company screen through a DecorateCompanyView. It loads banners for a URL
 * type, pages of companies filtered by type and extended type near a position, and a company list
 * for a type. Every query shows progress when a view is attached, sends a PostJson request body on
 * an IO thread and calls back on the main thread. On each reply, Constant.judgesuccess decides
 * between handing the data to the matching view method and raising onError with the server
 * message. queryCompany and queryCompanymore send the same request and differ only in the callback
 * used: quercompany or quercompanymore.
 */
package com.sky.app.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.sky.app.base.BasePresenter;
import com.sky.app.base.MyApp;
import com.sky.app.response.BannerResponse;
import com.sky.app.response.Company;
import com.sky.app.response.CompanyList;
import com.sky.app.util.Constant;
import com.sky.app.view.DecorateCompanyView;
import com.sky.http.PostJson;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 类描述：装修
 */

public class DecorateCompanyPresenter extends BasePresenter<DecorateCompanyView>{

	public DecorateCompanyPresenter(MyApp context){
		super(context);
	}


	/**
	 * urlType goes unchanged into PostJson.querybanner, and success data goes to querybanner on
	 * the view.
	 */
	public void banner(String urlType){
		if (isViewAttached()){
			getView().showProgress();
		}
		getAppComponent().getAPIService().querybanner(PostJson.querybanner(urlType))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<BannerResponse>(){
					@Override public void onCompleted(){
						if (isViewAttached()){
							getView().onCompleted();
						}
					}

					@Override
					public void onError(Throwable e){
						Log.e("error",String.valueOf(e.getMessage()));
						if (isViewAttached()){
							getView().onError(e);
						}
					}

					@Override
					public void onNext(BannerResponse mBannerResponse){
						Log.e("queryFurniture:","===" + JSON.toJSONString(mBannerResponse));
						if (isViewAttached()){
							if (Constant.judgesuccess(mBannerResponse.getErrorCode())) {
								getView().querybanner(mBannerResponse.getData());
							} else {
								getView().onError(new Throwable(mBannerResponse.getMessage()));
							}
						}
					}
				});
	}

	/**
	 * Longitude comes before latitude in this signature and is passed in the same order to
	 * PostJson.querycompany. This is the reverse of queryDecorat, so callers must match it.
	 */
	public void queryCompany(int typeId,
					int typeExtendId,
					int pageIndex,
					int pageSize,
					double curLongitude,
					double curLatitude){
		if (isViewAttached()){
			getView().showProgress();
		}
		getAppComponent().getAPIService().getCompany(PostJson.querycompany(typeId,typeExtendId,pageIndex,pageSize,curLongitude,curLatitude))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<Company>(){
					@Override public void onCompleted(){
						if (isViewAttached()){
							getView().onCompleted();
						}
					}

					@Override
					public void onError(Throwable e){
						Log.e("error",String.valueOf(e.getMessage()));
						if (isViewAttached()){
							getView().onError(e);
						}
					}

					@Override
					public void onNext(Company mCompany){
						Log.e("queryCompany:","===" + JSON.toJSONString(mCompany));
						if (isViewAttached()){
							// A reply that parses but carries a failing error code goes to
							// onError, and onCompleted is still called afterwards because the
							// stream finished normally.
							if (Constant.judgesuccess(mCompany.getErrorCode())) {
								getView().quercompany(mCompany.getData());
							} else {
								getView().onError(new Throwable(mCompany.getMessage()));
							}
						}
					}
				});
	}

	/**
	 * Sends the same request as queryCompany. Nothing here tracks the page, so the caller chooses
	 * pageIndex for each load.
	 */
	public void queryCompanymore(int typeId,
							 int typeExtendId,
							 int pageIndex,
							 int pageSize,
							 double curLongitude,
							 double curLatitude){
		if (isViewAttached()){
			getView().showProgress();
		}
		getAppComponent().getAPIService().getCompany(PostJson.querycompany(typeId,typeExtendId,pageIndex,pageSize,curLongitude,curLatitude))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<Company>(){
					@Override public void onCompleted(){
						if (isViewAttached()){
							getView().onCompleted();
						}
					}

					@Override
					public void onError(Throwable e){
						Log.e("error",String.valueOf(e.getMessage()));
						if (isViewAttached()){
							getView().onError(e);
						}
					}

					@Override
					public void onNext(Company mCompany){
						Log.e("queryCompany:","===" + JSON.toJSONString(mCompany));
						if (isViewAttached()){
							if (Constant.judgesuccess(mCompany.getErrorCode())) {
								getView().quercompanymore(mCompany.getData());
							} else {
								getView().onError(new Throwable(mCompany.getMessage()));
							}
						}
					}
				});
	}

	/**
	 * type is the only request parameter, and success data goes to querycompanyname.
	 */
	public void queryCompanyList(int type){
		if (isViewAttached()){
			getView().showProgress();
		}
		getAppComponent().getAPIService().getCompanyList(PostJson.querycompanylist(type))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<CompanyList>(){
					@Override public void onCompleted(){
						if (isViewAttached()){
							getView().onCompleted();
						}
					}

					@Override
					public void onError(Throwable e){
						// For transport failures onError takes the place of onCompleted, so in
						// that case the view sees only one of the two.
						Log.e("error",String.valueOf(e.getMessage()));
						if (isViewAttached()){
							getView().onError(e);
						}
					}

					@Override
					public void onNext(CompanyList mCompanyList){
						Log.e("querycompanyname:","===" + JSON.toJSONString(mCompanyList));
						if (isViewAttached()){
							if (Constant.judgesuccess(mCompanyList.getErrorCode())) {
								getView().querycompanyname(mCompanyList.getData());
							} else {
								getView().onError(new Throwable(mCompanyList.getMessage()));
							}
						}
					}
				});
	}

}
