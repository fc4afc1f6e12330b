/*
 * Extends BaseView with a MaterialCategories.DataBean list callback and two ShopDataInfo list
 * callbacks that form a same-typed base and more pair.
 */
package com.sky.app.view;

import com.sky.app.base.BaseView;
import com.sky.app.response.MaterialCategories;
import com.sky.information.entity.ShopDataInfo;

import java.util.List;

public interface MaterialView extends BaseView {
    void quermaterial(List<MaterialCategories.DataBean> dataList);
    void queryShopclassfitydetail(List<ShopDataInfo> dataList);
    void queryShopclassfitydetailmore(List<ShopDataInfo> dataList);
}
