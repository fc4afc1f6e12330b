/*
 * Loads a page of shops for a decoration category, store type and map position and passes it to a
 * DecoratShopListView. Both queries send the same PostJson.queryshoplists body through
 * getdecoratshoplist on an IO thread and observe on the main thread. They differ only in which
 * view method receives successful data: quershoplist or quershoplistmore. Neither calls
 * showProgress before the request. A server error code rejected by Constant.judgesuccess reaches
 * the view as onError with the server message.
 */
package com.sky.app.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.sky.app.base.BasePresenter;
import com.sky.app.base.MyApp;
import com.sky.app.response.DecShoplistResponse;
import com.sky.app.util.Constant;
import com.sky.app.view.DecoratShopListView;
import com.sky.http.PostJson;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 类描述：装修
 */

public class DecoratShopListPresenter extends BasePresenter<DecoratShopListView>{

	@Inject
	public DecoratShopListPresenter(MyApp context){
		super(context);
	}

	/**
	 * pageIndex and pageSize go straight into the request with no range check here, so any paging
	 * limits are whatever the server applies.
	 */
	public void queryshoplist(String decorateId,
					String storeType,
					int pageIndex,
					int pageSize,
					double mapLat,
					double mapLng
	){
		getAppComponent().getAPIService().getdecoratshoplist(PostJson.queryshoplists(decorateId,storeType,pageIndex,pageSize,mapLat,mapLng))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<DecShoplistResponse>(){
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
					public void onNext(DecShoplistResponse mDecShoplistResponse){
						Log.e("queryshoplist:","===" + JSON.toJSONString(mDecShoplistResponse));

						// The subscription is not kept, so the view may be detached by the time
						// the reply arrives. This check avoids calling into a view that is gone.
						if (isViewAttached()){
							if (Constant.judgesuccess(mDecShoplistResponse.getErrorCode())) {
								getView().quershoplist(mDecShoplistResponse.getData());
							} else {
								getView().onError(new Throwable(mDecShoplistResponse.getMessage()));
							}
						}
					}
				});
	}

	/**
	 * Sends the same request as queryshoplist. The result is delivered to quershoplistmore rather
	 * than quershoplist, so the view can handle a later page separately.
	 */
	public void queryshoplistmore(String decorateId,
								  String storeType,
								  int pageIndex,
								  int pageSize,
								  double mapLat,
								  double mapLng
	){
		getAppComponent().getAPIService().getdecoratshoplist(PostJson.queryshoplists(decorateId,storeType,pageIndex,pageSize,mapLat,mapLng))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<DecShoplistResponse>(){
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
					public void onNext(DecShoplistResponse mDecShoplistResponse){
						Log.e("queryshoplist:","===" + JSON.toJSONString(mDecShoplistResponse));

						if (isViewAttached()){
							if (Constant.judgesuccess(mDecShoplistResponse.getErrorCode())) {
								getView().quershoplistmore(mDecShoplistResponse.getData());
							} else {
								getView().onError(new Throwable(mDecShoplistResponse.getMessage()));
							}
						}
					}
				});
	}


}
