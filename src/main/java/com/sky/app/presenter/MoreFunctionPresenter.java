/*
 * Presenter for MoreFunctionView that only passes the app to BasePresenter and adds no requests.
 */
package com.sky.app.presenter;

import com.sky.app.base.BasePresenter;
import com.sky.app.base.MyApp;
import com.sky.app.view.MoreFunctionView;

public class MoreFunctionPresenter extends BasePresenter<MoreFunctionView> {

    public MoreFunctionPresenter(MyApp app) {
        super(app);
    }
}
