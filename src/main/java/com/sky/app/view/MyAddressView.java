/*
 * Adds to BaseView an AddressData list callback and argument-free addsuccess, editsuccess and
 * deletesuccess callbacks, all called by MyAddressPresenter.
 */
package com.sky.app.view;

import com.sky.app.base.BaseView;
import com.sky.information.entity.AddressData;

import java.util.List;

public interface MyAddressView extends BaseView {
    void queraddress(List<AddressData> dataList);
    void addsuccess();
    void editsuccess();
    void deletesuccess();
}
