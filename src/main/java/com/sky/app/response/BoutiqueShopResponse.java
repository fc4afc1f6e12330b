/*
 * Reply whose data field holds a list of ShopData; errorCode and message come from BaseResponse.
 */
package com.sky.app.response;

import com.sky.information.entity.ShopData;

import java.util.List;

/**
 * Carries a list of ShopData.
 */
public class BoutiqueShopResponse extends BaseResponse {
    private static final long serialVersionUID = -607461579576904779L;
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
