/*
 * Ties a FreightView to BasePresenter by forwarding MyApp, and adds no requests of its own.
 */
package com.sky.app.presenter;

import com.sky.app.base.BasePresenter;
import com.sky.app.base.MyApp;
import com.sky.app.view.FreightView;

public class FreightPresenter extends BasePresenter<FreightView> {

    public FreightPresenter(MyApp mApp) {
        super(mApp);
    }
}
