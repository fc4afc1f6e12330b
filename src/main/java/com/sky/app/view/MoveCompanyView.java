/*
 * Adds to BaseView two Company.DataBean list callbacks, quercompany and its same-typed
 * queryCompanymore twin.
 */
package com.sky.app.view;

import com.sky.app.base.BaseView;
import com.sky.app.response.Company;

import java.util.List;

public interface MoveCompanyView extends BaseView {
    void quercompany(List<Company.DataBean> dataList);
    void queryCompanymore(List<Company.DataBean> dataList);
}
