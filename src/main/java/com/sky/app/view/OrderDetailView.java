/*
 * Adds to BaseView a single MyStoreOrderData callback and the argument-free updatepricesuccess.
 */
package com.sky.app.view;

import com.sky.app.base.BaseView;
import com.sky.information.entity.MyStoreOrderData;

public interface OrderDetailView extends BaseView {
    void querystoreorderdetail(MyStoreOrderData data);
    void updatepricesuccess();
}
