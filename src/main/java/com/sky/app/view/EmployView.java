/*
 * Extends BaseView with EmployData and MyEmployData lists, each through a base method and a
 * same-typed more twin, one EmployDetailData object, a Craftsdatabean list, the argument-free
 * pushsuccess, and delbase, which receives a boolean.
 */
package com.sky.app.view;

import com.sky.app.base.BaseView;
import com.sky.information.entity.Craftsdatabean;
import com.sky.information.entity.EmployData;
import com.sky.information.entity.EmployDetailData;
import com.sky.information.entity.MyEmployData;

import java.util.List;

public interface EmployView extends BaseView {
    void queryemploy(List<EmployData> dataList);
    void queryemploymore(List<EmployData> dataList);
    void queryemploydetail(EmployDetailData data);
    void querymyemploy(List<MyEmployData> dataList);
    void querymyemploymore(List<MyEmployData> dataList);
    void  delbase(boolean isfrom);
    void  querycraftdetail(List<Craftsdatabean> dataList);
    void  pushsuccess();
}
