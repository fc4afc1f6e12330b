/*
 * Extends BaseView with three list callbacks, each taking a different element type: HomeBannerData
 * banners, DecoratDetailType entries, and ShopData shops through BoutiqueShop.
 */
package com.sky.app.view;

import com.sky.app.base.BaseView;
import com.sky.information.entity.DecoratDetailType;
import com.sky.information.entity.HomeBannerData;
import com.sky.information.entity.ShopData;

import java.util.List;

public interface DecoratDetailTypeView extends BaseView {
    void bannerlist(List<HomeBannerData> dataList);
    void querdecorattype(List<DecoratDetailType> dataList);
    void BoutiqueShop(List<ShopData> dataList);
}
