/*
 * Declares the same two MyCollProdData list callbacks as MyCollectionShopView, on top of BaseView.
 */
package com.sky.app.view;

import com.sky.app.base.BaseView;
import com.sky.information.entity.MyCollProdData;

import java.util.List;

public interface MyCollectionStoreView extends BaseView {
    void querycollectionpro(List<MyCollProdData> dataList);
    void querycollectionpromore(List<MyCollProdData> dataList);
}
