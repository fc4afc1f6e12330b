/*
 * Adds to BaseView two MyCollProdData list callbacks, a base method and its same-typed more twin.
 */
package com.sky.app.view;

import com.sky.app.base.BaseView;
import com.sky.information.entity.MyCollProdData;

import java.util.List;

public interface MyCollectionShopView extends BaseView {
    void querycollectionpro(List<MyCollProdData> dataList);
    void querycollectionpromore(List<MyCollProdData> dataList);
}
