/*
 * Extends BaseView with a Craftsdatabean list callback, CraftFindData lists through queryfindwork
 * and its same-typed queryfindworkmore twin, and an argument-free refersucc callback.
 */
package com.sky.app.view;

import com.sky.app.base.BaseView;
import com.sky.information.entity.CraftFindData;
import com.sky.information.entity.Craftsdatabean;

import java.util.List;

public interface CraftFindView extends BaseView {
    void querycrafttypelist(List<Craftsdatabean> dataList);
    void queryfindwork(List<CraftFindData> dataList);
    void queryfindworkmore(List<CraftFindData> dataList);
    void refersucc();
}
