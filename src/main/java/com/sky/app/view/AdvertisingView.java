/*
 * Extends BaseView with four list callbacks: HomeBannerData items, CompanyList.DataBean items, and
 * AdvertisingDetail.DataBean items delivered through queryadvertisingdata and its same-typed
 * queryadvertisingdatamore twin.
 */
package com.sky.app.view;

import com.sky.app.base.BaseView;
import com.sky.app.response.AdvertisingDetail;
import com.sky.app.response.CompanyList;
import com.sky.information.entity.HomeBannerData;

import java.util.List;

public interface AdvertisingView extends BaseView {
    void querybanner(List<HomeBannerData> dataList);
    void queryadvertising(List<CompanyList.DataBean> dataList);
    void queryadvertisingdata(List<AdvertisingDetail.DataBean> dataList);
    void queryadvertisingdatamore(List<AdvertisingDetail.DataBean> dataList);
}
