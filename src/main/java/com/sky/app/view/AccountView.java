/*
 * Extends BaseView with five callbacks: single BalanceData and ShouXuData results, a BankListData
 * list, and the argument-free addbankcard and tixianapply notifications.
 */
package com.sky.app.view;

import com.sky.app.base.BaseView;
import com.sky.app.response.BalanceData;
import com.sky.app.response.BankListData;
import com.sky.app.response.ShouXuData;

import java.util.List;

public interface AccountView extends BaseView {
    void querybalance(BalanceData data);
    void queryshouxu(ShouXuData data);
    void querybanklist(List<BankListData> dataList);
    void addbankcard();
    void tixianapply();
}
