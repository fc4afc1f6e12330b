/*
 * Extends BaseView with a CraftBaseData callback, two argument-free callbacks, and updateimg,
 * which receives a list of strings.
 */
package com.sky.app.view;

import com.sky.app.base.BaseView;
import com.sky.information.entity.CraftBaseData;

import java.util.List;

public interface MyPersoncraftView extends BaseView {
    void querymypersioncraft(CraftBaseData data);
    void updatepersioncraft();
    void updatecraftpic();
    void updateimg(List<String> dataList);
}
