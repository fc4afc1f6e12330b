/*
 * Extends BaseView with six list callbacks: HomeBannerData, CraftsmanData, and two same-typed
 * pairs, quercompany with quercompanymore for Company.DataBean and querycraftsmandatail with
 * querycraftsmandatailmore for CraftsmanDatail.DataBean.
 */
package com.sky.app.view;

import com.sky.app.base.BaseView;
import com.sky.app.response.Company;
import com.sky.app.response.CraftsmanDatail;
import com.sky.information.entity.CraftsmanData;
import com.sky.information.entity.HomeBannerData;

import java.util.List;

public interface CraftsmanView extends BaseView {
    void querybanner(List<HomeBannerData> dataList);
    void quercompany(List<Company.DataBean> dataList);
    void querycraftsman(List<CraftsmanData> dataList);
    void quercompanymore(List<Company.DataBean> dataList);
    void querycraftsmandatail(List<CraftsmanDatail.DataBean> dataList);
    void querycraftsmandatailmore(List<CraftsmanDatail.DataBean> dataList);
}
