/*
 * Extends BaseView with six callbacks: single HomeTab1Data, HomeTab2Data, VersionData and
 * HomeBottomData objects, plus HotSaleData and HomeLikeData lists; queryhomebottom takes one
 * HomeBottomData object even though its parameter is named dataList.
 */
package com.sky.app.view;

import com.sky.app.base.BaseView;
import com.sky.information.entity.HomeBottomData;
import com.sky.information.entity.HomeLikeData;
import com.sky.information.entity.HomeTab1Data;
import com.sky.information.entity.HomeTab2Data;
import com.sky.information.entity.HotSaleData;
import com.sky.information.entity.VersionData;

import java.util.List;

public interface  HomeTabView extends BaseView{
    void  quertoptab(HomeTab1Data data);
    void  querbottomtab(HomeTab2Data data);
    void  versiondata(VersionData data);
    void queryhotsale(List<HotSaleData> dataList);
    void queryyouliek(List<HomeLikeData> dataList);
    void queryhomebottom(HomeBottomData dataList);
}
