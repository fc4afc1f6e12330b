/*
 * Adds a list of MyOrderData as data to whatever BaseResponse holds. The getter returns whatever
 * reference the setter last stored, and data is null until it is set.
 */
package com.sky.app.response;

import com.sky.information.entity.MyOrderData;

import java.util.List;

/**
 * Carries a list of MyOrderData.
 */
public class MyOrderResponse extends BaseResponse {
    private static final long serialVersionUID = -7119581235430184061L;
    private List<MyOrderData> data;

    public List<MyOrderData> getData() {
        return data;
    }

    public void setData(List<MyOrderData> data) {
        this.data = data;
    }
}
