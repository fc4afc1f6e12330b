/*
 * Extends BaseView with a Craftsdatabean list callback and the argument-free registerstatiu
 * notification.
 */
package com.sky.app.view;

import com.sky.app.base.BaseView;
import com.sky.information.entity.Craftsdatabean;

import java.util.List;

public interface CraftRegisterView extends BaseView {
    void querycrafttypelist(List<Craftsdatabean> dataList);
    void registerstatiu();
}
