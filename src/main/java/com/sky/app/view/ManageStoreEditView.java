/*
 * Extends BaseView with addtypesus taking a string, deletesuccess taking an int, and a
 * ShopEditListData list callback.
 */
package com.sky.app.view;

import com.sky.app.base.BaseView;
import com.sky.information.entity.ShopEditListData;

import java.util.List;

public interface ManageStoreEditView extends BaseView {
    void addtypesus(String result);
    void deletesuccess(int possition);
    void queryeditprodlist(List<ShopEditListData> dataList);
}
