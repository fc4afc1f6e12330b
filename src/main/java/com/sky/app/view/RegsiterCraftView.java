/*
 * Adds to BaseView a Craftsdatabean list callback and the argument-free registersucc.
 */
package com.sky.app.view;

import com.sky.app.base.BaseView;
import com.sky.information.entity.Craftsdatabean;

import java.util.List;

public interface RegsiterCraftView extends BaseView {
    void querycraftdetail(List<Craftsdatabean> dataList);
    void registersucc();
}
