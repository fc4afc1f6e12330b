/*
 * Extends BaseView with five callbacks: CityDataOne and DecoratData lists, single StoreInfosData
 * and StoreBaseInfoData objects, and the argument-free updatedatesuccess.
 */
package com.sky.app.view;

import com.sky.app.base.BaseView;
import com.sky.information.entity.CityDataOne;
import com.sky.information.entity.DecoratData;
import com.sky.information.entity.StoreBaseInfoData;
import com.sky.information.entity.StoreInfosData;

import java.util.List;

public interface ManageStoreView extends BaseView {
    void querycity(List<CityDataOne> data);
    void querdecorat(List<DecoratData> dataList);
    void queryShopInfo(StoreInfosData data);
    void queryShopInfoBase(StoreBaseInfoData data);
    void updatedatesuccess();
}
