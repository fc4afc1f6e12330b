/*
 * Response carrying a list of MyEmployData beside the inherited status fields.
 */
package com.sky.app.response;

import com.sky.information.entity.MyEmployData;

import java.util.List;

public class MyEmployResponse extends  BaseResponse{
    private static final long serialVersionUID = 4880503983117713761L;

    /**
     * Null until a setter or deserializer fills it.
     */
    List<MyEmployData> data;


    public List<MyEmployData> getData() {
        return data;
    }

    public void setData(List<MyEmployData> data) {
        this.data = data;
    }
}
