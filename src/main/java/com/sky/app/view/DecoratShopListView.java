/*
 * Adds to BaseView two ShopData list callbacks, quershoplist and its same-typed quershoplistmore
 * twin.
 */
package com.sky.app.view;

import com.sky.app.base.BaseView;
import com.sky.information.entity.ShopData;

import java.util.List;

public interface DecoratShopListView extends BaseView {
    void quershoplist(List<ShopData> dataList);
    void quershoplistmore(List<ShopData> dataList);
}
