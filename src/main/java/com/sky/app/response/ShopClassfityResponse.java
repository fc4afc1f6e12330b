/*
 * Response carrying a list of ShopClassfityData entries beside the inherited error code and
 * message.
 */
package com.sky.app.response;

import com.sky.information.entity.ShopClassfityData;

import java.util.List;

/**
 *  功能: 店铺分类页面的数据体
 */

public class ShopClassfityResponse extends  BaseResponse{
    private static final long serialVersionUID = -1597670050231871508L;

    /**
     * Private, and the getter returns this list itself, so callers share it.
     */
    private List<ShopClassfityData> data;

    public List<ShopClassfityData> getData() {
        return data;
    }

    public void setData(List<ShopClassfityData> data) {
        this.data = data;
    }
}
