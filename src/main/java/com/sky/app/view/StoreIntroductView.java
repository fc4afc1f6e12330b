/*
 * Callback contract through which one store introduction record reaches its view.
 */
package com.sky.app.view;

import com.sky.app.base.BaseView;
import com.sky.information.entity.StoreIntroductData;

public interface StoreIntroductView extends BaseView{
    void queryShopIntroduct(StoreIntroductData storeIntroductData);
}
