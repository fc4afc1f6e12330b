/*
 * Extends BaseView with four list callbacks: HomeBannerData, CompanyList.DataBean through
 * querycompanyname, and Company.DataBean through both quercompany and quercompanymore, which share
 * that element type.
 */
package com.sky.app.view;

import com.sky.app.base.BaseView;
import com.sky.app.response.Company;
import com.sky.app.response.CompanyList;
import com.sky.information.entity.HomeBannerData;

import java.util.List;

public interface DecorateCompanyView extends BaseView {
    void  querybanner(List<HomeBannerData> dataList);
    void  querycompanyname(List<CompanyList.DataBean> dataList);
    void  quercompany(List<Company.DataBean> dataList);
    void  quercompanymore(List<Company.DataBean> dataList);
}
