/*
 * Adds to BaseView a ComapnyData callback and the argument-free updatecompanyinfo.
 */
package com.sky.app.view;

import com.sky.app.base.BaseView;
import com.sky.information.entity.ComapnyData;

public interface ManageCompanyView extends BaseView {
    void querycompany(ComapnyData data);
    void updatecompanyinfo();
}
