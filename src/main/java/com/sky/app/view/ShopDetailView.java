/*
 * Callback contract for a shop detail screen, fed by a presenter with home entries, store info,
 * category lists and product lists. Three of its methods carry List<ShopDataInfo>, so one item
 * type can render all three.
 */
package com.sky.app.view;

import com.sky.app.base.BaseView;
import com.sky.information.entity.ShopClassfityData;
import com.sky.information.entity.ShopDataInfo;
import com.sky.information.entity.ShopDetailHomeData;
import com.sky.information.entity.StoreInfosData;

import java.util.List;

public interface ShopDetailView extends BaseView{

    void queryShopFirst(List<ShopDetailHomeData> homeDataList);
    void queryShopAllFirst(List<ShopDataInfo> infoList);
    void queryShopInfo(StoreInfosData storeinfo);
    void queryShopclassfity(List<ShopClassfityData> classfityDataList);
    void queryShopclassfitydetail(List<ShopDataInfo> shopclassfitydetatil);
    void queryShopclassfitydetailmore(List<ShopDataInfo> shopclassfitydetatil);

}
