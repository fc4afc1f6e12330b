/*
 * Response carrying a list of ShopEditListData beside the inherited error code and message.
 */
package com.sky.app.response;

import com.sky.information.entity.ShopEditListData;

import java.util.List;

public class ShopEditListResponse extends BaseResponse{
    private static final long serialVersionUID = 7524598432872585366L;
    /**
     * Null until a setter or deserializer fills it.
     */
    List<ShopEditListData> data;

    public List<ShopEditListData> getData() {
        return data;
    }

    public void setData(List<ShopEditListData> data) {
        this.data = data;
    }
}
