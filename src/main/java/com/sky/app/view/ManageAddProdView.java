/*
 * Extends BaseView with seven callbacks: deletesuccess takes an int, updateimg a single path
 * string and insertprodsuccess nothing, while the rest take lists of ShopClassfityData,
 * AttrTypeData, or ShopDataInfo through a same-typed base and more pair.
 */
package com.sky.app.view;

import com.sky.app.base.BaseView;
import com.sky.information.entity.AttrTypeData;
import com.sky.information.entity.ShopClassfityData;
import com.sky.information.entity.ShopDataInfo;

import java.util.List;

public interface ManageAddProdView extends BaseView {
    void deletesuccess(int positin);
    void queryShopclassfity(List<ShopClassfityData> dataList);
    void insertprodsuccess();
    void updateimg(String path);
    void queryShopclassfitydetail(List<ShopDataInfo> dataList);
    void queryShopclassfitydetailmore(List<ShopDataInfo> dataList);
    void queryattrtype(List<AttrTypeData> dataList);
}
