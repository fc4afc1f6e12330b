/*
 * Extends BaseView with two list callbacks: one for ShowMoreStoreInfo items and one for
 * ShowMoreProdInfo items.
 */
package com.sky.app.view;

import com.sky.app.base.BaseView;
import com.sky.information.entity.ShowMoreProdInfo;
import com.sky.information.entity.ShowMoreStoreInfo;

import java.util.List;

public interface MoreStoreView extends BaseView {
    void querymorestore(List<ShowMoreStoreInfo> dataList);
    void querymoreprod(List<ShowMoreProdInfo> dataList);
}
