/*
 * Response that wraps a list of ShopDataInfo records with the inherited error code and message.
 */
package com.sky.app.response;

import com.sky.information.entity.ShopDataInfo;

import java.util.List;

public class ShopDataAllResponse extends BaseResponse {
    private static final long serialVersionUID = -8398900042053662331L;



    /**
     * Null until set; the getter returns this list itself.
     */
    List<ShopDataInfo> data;

    public List<ShopDataInfo> getData() {
        return data;
    }

    public void setData(List<ShopDataInfo> data) {
        this.data = data;
    }
}
