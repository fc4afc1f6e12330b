/*
 * Response pairing the inherited status fields with a list of ShopDetailHomeData entries.
 */
package com.sky.app.response;

import com.sky.information.entity.ShopDetailHomeData;

import java.util.List;

public class ShopDetailHomeResponse extends  BaseResponse {
    private static final long serialVersionUID = 8910176440719726265L;
    /**
     * The getter shares this list rather than copying it.
     */
    List<ShopDetailHomeData> data;

    public List<ShopDetailHomeData> getData() {
        return data;
    }

    public void setData(List<ShopDetailHomeData> data) {
        this.data = data;
    }
}
