/*
 * Adds one callback to BaseView that receives a list of strings.
 */
package com.sky.app.view;

import com.sky.app.base.BaseView;

import java.util.List;

public interface MarketPlanView extends BaseView {
    void querdemarketplan(List<String> dataList);
}
