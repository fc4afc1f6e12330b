/*
 * Extends BaseView with MyStoreOrderData lists through querymyorder and its same-typed
 * querymyordermore twin, plus four argument-free success callbacks.
 */
package com.sky.app.view;

import com.sky.app.base.BaseView;
import com.sky.information.entity.MyStoreOrderData;

import java.util.List;

public interface MyStoreView extends BaseView {
    void querymyorder(List<MyStoreOrderData> dataList);
    void querymyordermore(List<MyStoreOrderData> dataList);
    void fahuosuccess();
    void cancelordersuccess();
    void commtuikuansuccess();
    void uncommtuikuansuccess();
}
