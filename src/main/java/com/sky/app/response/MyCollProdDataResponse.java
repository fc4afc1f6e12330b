/*
 * Response pairing the inherited error code and message with a list of MyCollProdData records.
 */
package com.sky.app.response;

import com.sky.information.entity.MyCollProdData;

import java.util.List;

/**
 * 功能: 我收藏的商品  <br>
 */

public class MyCollProdDataResponse extends  BaseResponse {
    private static final long serialVersionUID = 659995785474324223L;

    /**
     * Private, and the getter returns this list itself rather than a copy.
     */
    private List<MyCollProdData> data;

    public List<MyCollProdData> getData() {
        return data;
    }

    public void setData(List<MyCollProdData> data) {
        this.data = data;
    }
}
