/*
 * Fetches exercise data for an ExerciseView. queryexercise posts a PostJson body to
 * getexerciselist on the io scheduler and reports back on the main thread. A reply passing
 * Constant.judgesuccess goes to querexercise; any other reply becomes an onError Throwable
 * carrying the server message. Each view call is guarded by isViewAttached().
 */
package com.sky.app.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.sky.app.base.BasePresenter;
import com.sky.app.base.MyApp;
import com.sky.app.response.ExerciseDataResponse;
import com.sky.app.util.Constant;
import com.sky.app.view.ExerciseView;
import com.sky.http.PostJson;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExercisePresenter extends BasePresenter<ExerciseView>  {


@Inject
public ExercisePresenter(MyApp app) {
        super(app);
        }

    /**
     * No showProgress call precedes this request, so any loading state is left to the caller.
     */
    public void queryexercise(String id){
        this.getAppComponent().getAPIService()
                .getexerciselist(PostJson.queryexercise(id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ExerciseDataResponse>() {
                    @Override
                    public void onCompleted() {
                        if(isViewAttached()){
                            getView().onCompleted();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("error", String.valueOf(e.getMessage()));
                        if(isViewAttached()){
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onNext(ExerciseDataResponse mExerciseDataResponse) {
                        Log.e("queryexercise:", "===" + JSON.toJSONString(mExerciseDataResponse));
                        if(isViewAttached()){
                            // onCompleted still follows onNext, so a failing error code gives the
                            // view onError and then onCompleted.
                            if(Constant.judgesuccess(mExerciseDataResponse.getErrorCode())){
                                getView().querexercise(mExerciseDataResponse.getData());
                            }else {
                                getView().onError(new Throwable(mExerciseDataResponse.getMessage()));
                            }
                        }
                    }
                });
    }


}
