/*
 * Callback contract for order confirmation: it receives the cart items, a default address and,
 * from takeorder, a pay info string.
 */
package com.sky.app.view;

import com.sky.app.base.BaseView;
import com.sky.information.entity.AddressData;
import com.sky.information.entity.MyCatInfoData;

import java.util.List;

public interface SureOrderView extends BaseView{
    void querycartorder(List<MyCatInfoData> myCatInfoDataList);
    void takeorder(String payInfo);
    void defaultaddress(AddressData addressData);
}
