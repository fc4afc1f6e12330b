/*
 * Reply whose data field holds a list of ShopData; errorCode and message come from BaseResponse.
 */
package com.sky.app.response;

import com.sky.information.entity.ShopData;

import java.util.List;

/**
 * Carries a list of ShopData.
 */
public class DecShoplistResponse extends BaseResponse {
    private static final long serialVersionUID = -8111560562752103895L;
    /**
     * Stays null when the reply has no data.
     */
    private List<ShopData> data;

    public List<ShopData> getData() {
        return data;
    }

    public void setData(List<ShopData> data) {
        this.data = data;
    }
}
