/*
 * Extends BaseView with four list callbacks: FurnitureData, HomeBannerData, and
 * FutnitureDatail.DataBean items delivered through queryShopclassfitydetail and its same-typed
 * queryShopclassfitydetailmore twin.
 */
package com.sky.app.view;

import com.sky.app.base.BaseView;
import com.sky.app.response.FutnitureDatail;
import com.sky.information.entity.FurnitureData;
import com.sky.information.entity.HomeBannerData;

import java.util.List;

public interface FurnitureView extends BaseView {
    void querfurniture(List<FurnitureData> dataList);
    void querybanner(List<HomeBannerData> dataList);
    void queryShopclassfitydetail(List<FutnitureDatail.DataBean> dataList);
    void queryShopclassfitydetailmore(List<FutnitureDatail.DataBean> dataList);
}
