/*
 * Response that wraps a list of MyStoreOrderData records with the inherited error code and
 * message.
 */
package com.sky.app.response;

import com.sky.information.entity.MyStoreOrderData;

import java.util.List;

public class MyStoreOrderResponse extends  BaseResponse{
    private static final long serialVersionUID = 8338525945682372579L;
    /**
     * The getter shares this list rather than copying it.
     */
    List<MyStoreOrderData> data;

    public List<MyStoreOrderData> getData() {
        return data;
    }

    public void setData(List<MyStoreOrderData> data) {
        this.data = data;
    }
}
