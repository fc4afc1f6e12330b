/*
 * Callback contract delivering store info, plus argument-less signals for collect and
 * cancel-collect results.
 */
package com.sky.app.view;

import com.sky.app.base.BaseView;
import com.sky.information.entity.StoreInfosData;

public interface StoreInfoView extends BaseView{
    void queryShopInfo(StoreInfosData storeinfo);
    void collectstatiu();
    void cancelcollectstatiu();
}
