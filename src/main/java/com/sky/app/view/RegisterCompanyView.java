/*
 * Extends BaseView with four list callbacks, for ProfessionData, ProChildData, CityDataOne and
 * Companyextend items, and registersucc, which receives a single string.
 */
package com.sky.app.view;

import com.sky.app.base.BaseView;
import com.sky.information.entity.CityDataOne;
import com.sky.information.entity.Companyextend;
import com.sky.information.entity.ProChildData;
import com.sky.information.entity.ProfessionData;

import java.util.List;

public interface RegisterCompanyView extends BaseView {
    void querProfession(List<ProfessionData> dataList);
    void querychildprof(List<ProChildData> dataList);
    void querycity(List<CityDataOne> dataList);
    void compyextend(List<Companyextend> dataList);
    void registersucc(String qus);
}
