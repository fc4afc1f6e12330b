/*
 * Response that pairs the inherited error code and message with a list of AttrTypeData.
 */
package com.sky.app.response;

import com.sky.information.entity.AttrTypeData;

import java.util.List;

public class AttrTypeResponse extends BaseResponse{
    private static final long serialVersionUID = 4122838963265426962L;

    /**
     * Null until set; the getter returns this list itself.
     */
    List<AttrTypeData> data;

    public List<AttrTypeData> getData() {
        return data;
    }

    public void setData(List<AttrTypeData> data) {
        this.data = data;
    }
}
