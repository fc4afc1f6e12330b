/*
 * Callback contract through which search results reach their view as a list of SearchInfoData.
 */
package com.sky.app.view;

import com.sky.app.base.BaseView;
import com.sky.information.entity.SearchInfoData;

import java.util.List;

public interface SearchView extends BaseView{
    void searchinfo(List<SearchInfoData> data);
}
