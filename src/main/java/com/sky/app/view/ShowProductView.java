/*
 * Callback contract for a product screen: attribute lists and commodity detail arrive as data,
 * collect and cancel-collect outcomes arrive as a message string, and add-to-cart success arrives
 * as a bare signal.
 */
package com.sky.app.view;

import com.sky.app.base.BaseView;
import com.sky.information.entity.ProductAttrData;
import com.sky.information.entity.ShowShopCommodityData;

import java.util.List;

public interface ShowProductView extends BaseView{
    void queryproductattr(List<ProductAttrData> productAttrDataList);
    void queryCommodityDeatil(ShowShopCommodityData shopCommodityData);
    void collectstatiu(String message);
    void cancelcollectstatiu(String message);
    void addcartsuccess();
}
