/*
 * Extends BaseView with a FactoryCategories list callback and two FactoryDetail list callbacks,
 * querfactorylist and querfactorytypelistmore, that share one element type.
 */
package com.sky.app.view;

import com.sky.app.base.BaseView;
import com.sky.information.entity.FactoryCategories;
import com.sky.information.entity.FactoryDetail;

import java.util.List;

public interface FactoryView extends BaseView {
    void querfactorylist(List<FactoryDetail> dataList);
    void querfactorytypelistmore(List<FactoryDetail> dataList);
    void querfactorytype(List<FactoryCategories> dataList);
}
