/*
 * Extends BaseView with MyOrderData lists through querymyorder and its same-typed querymyordermore
 * twin, a MyCatInfoData list, one string through getordernumbers, and three argument-free success
 * callbacks.
 */
package com.sky.app.view;

import com.sky.app.base.BaseView;
import com.sky.information.entity.MyCatInfoData;
import com.sky.information.entity.MyOrderData;

import java.util.List;

public interface MyCenterView extends BaseView {
    void querymyorder(List<MyOrderData> dataList);
    void querymyordermore(List<MyOrderData> dataList);
    void querycart(List<MyCatInfoData> dataList);
    void getordernumbers(String num);
    void cancelordersuccess();
    void applyreturnsuccess();
    void sureordersuccess();
}
