/*
 * Callback contract for a store registration form: a presenter hands it the profession, child
 * profession, decoration and city lists used by the form, and a photo URL string through update.
 */
package com.sky.app.view;

import com.sky.app.base.BaseView;
import com.sky.information.entity.CityDataOne;
import com.sky.information.entity.DecoratData;
import com.sky.information.entity.ProChildData;
import com.sky.information.entity.ProfessionData;

import java.util.List;

public interface RegsiterStoreView extends BaseView{
    void querProfession(List<ProfessionData> dataList);
    void querychildprof(List<ProChildData> dataList);
    void querdecorat(List<DecoratData> dataList);
    void querycity(List<CityDataOne> cityDataTwos);
    void update(String photourl);

}
