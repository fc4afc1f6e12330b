/*
 * Fetches decoration data for a position and city, and a path list for a city, from the API
 * service and hands each result to an attached DecoratView. Each query shows progress, sends a
 * PostJson request body on an IO thread and receives callbacks on the Android main thread. A reply
 * whose error code fails Constant.judgesuccess becomes a Throwable carrying the server message and
 * goes to onError. Every callback checks isViewAttached before touching the view, because the
 * returned subscription is not kept and a reply can arrive after the view has gone.
 */
package com.sky.app.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.sky.app.base.BasePresenter;
import com.sky.app.base.MyApp;
import com.sky.app.response.DecoratDataResponse;
import com.sky.app.response.DecoratarepathResponse;
import com.sky.app.util.Constant;
import com.sky.app.view.DecoratView;
import com.sky.http.PostJson;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 类描述：装修
 */

public class DecoratPresenter extends BasePresenter<DecoratView>{

	/**
	 * Dagger supplies the application instance, which is handed on to BasePresenter.
	 */
	@Inject
	public DecoratPresenter(MyApp context){
		super(context);
	}

	/**
	 * Latitude comes before longitude here and is passed in that order to PostJson.querydecorats.
	 */
	public void queryDecorat(double gpsLatitude,double gpsLongitude,String cityId){
		if (isViewAttached()){
			getView().showProgress();
		}
		getAppComponent().getAPIService().getdecorat(PostJson.querydecorats(gpsLatitude,gpsLongitude,cityId))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<DecoratDataResponse>(){
					@Override public void onCompleted(){
						if (isViewAttached()){
							getView().onCompleted();
						}
					}

					@Override
					public void onError(Throwable e){
						// String.valueOf turns a null message into the text "null", so exceptions
						// without a message can still be logged.
						Log.e("error",String.valueOf(e.getMessage()));
						if (isViewAttached()){

							getView().onError(e);
						}
					}

					@Override
					public void onNext(DecoratDataResponse mDecoratDataResponse){
						Log.e("queryDecorat:","===" + JSON.toJSONString(mDecoratDataResponse));

						if (isViewAttached()){
							// A reply that arrives can still carry a server error. On a failing
							// code the view gets onError, and onCompleted still follows because
							// the stream itself ended normally.
							if (Constant.judgesuccess(mDecoratDataResponse.getErrorCode())) {
								getView().querdecorat(mDecoratDataResponse.getData());
							} else {
								getView().onError(new Throwable(mDecoratDataResponse.getMessage()));
							}
						}
					}
				});
	}

	/**
	 * Same flow as queryDecorat, but it takes only the city id and sends success data to
	 * querdecoratPath.
	 */
	public void queryDecoratpath(String cityId){
		if (isViewAttached()){
			getView().showProgress();
		}
		getAppComponent().getAPIService().getdecoratpath(PostJson.queryaredecorats(cityId))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<DecoratarepathResponse>(){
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
					public void onNext(DecoratarepathResponse mDecoratarepathResponse){
						Log.e("queryDecorat:","===" + JSON.toJSONString(mDecoratarepathResponse));

						if (isViewAttached()){
							if (Constant.judgesuccess(mDecoratarepathResponse.getErrorCode())) {
								getView().querdecoratPath(mDecoratarepathResponse.getData());
							} else {
								getView().onError(new Throwable(mDecoratarepathResponse.getMessage()));
							}
						}
					}
				});
	}
}
