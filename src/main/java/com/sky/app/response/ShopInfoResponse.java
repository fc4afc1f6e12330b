/*
 * Response holding one StoreInfoData object next to the inherited status fields.
 */
package com.sky.app.response;

import com.sky.information.entity.StoreInfoData;

public class ShopInfoResponse extends BaseResponse {
    private static final long serialVersionUID = -8401573039717325576L;
    /**
     * Null when the reply had no payload.
     */
    StoreInfoData data;


    public StoreInfoData getData() {
        return data;
    }

    public void setData(StoreInfoData data) {
        this.data = data;
    }
}
