/*
 * Extends BaseView with a PayInfoData callback and four callbacks that each receive one string;
 * PayInfoView declares the identical set.
 */
package com.sky.app.view;

import com.sky.app.base.BaseView;
import com.sky.information.entity.PayInfoData;

public interface OrderPayView extends BaseView {
    void queryneedpayType(String data);
    void queryneedpayInfo(PayInfoData data);
    void payadv(String url);
    void zhifubao(String qus);
    void weixin(String qus);
}
