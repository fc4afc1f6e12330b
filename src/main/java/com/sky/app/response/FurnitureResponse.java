/*
 * Response pairing the inherited error code and message with a list of FurnitureData.
 */
package com.sky.app.response;

import com.sky.information.entity.FurnitureData;

import java.util.List;

public class FurnitureResponse extends BaseResponse {
    private static final long serialVersionUID = -8509137629887755581L;

    /**
     * Private, reached only through the accessors; null until set.
     */
    private List<FurnitureData> data;

    public List<FurnitureData> getData() {
        return data;
    }

    public void setData(List<FurnitureData> data) {
        this.data = data;
    }
}
