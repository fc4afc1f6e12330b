/*
 * Extends BaseView with an EditProdData callback, two callbacks taking a single path string, and
 * the argument-free updatesuccess.
 */
package com.sky.app.view;

import com.sky.app.base.BaseView;
import com.sky.information.entity.EditProdData;

public interface ManageEditProdView extends BaseView {
    void queryprodbaseinfo(EditProdData data);
    void updateimg(String path);
    void updaterichimg(String path);
    void updatesuccess();
}
