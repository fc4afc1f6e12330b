/*
 * Response pairing the inherited error code and message with a list of ProChildData.
 */
package com.sky.app.response;

import com.sky.information.entity.ProChildData;

import java.util.List;

public class ProChildResponse extends  BaseResponse{
    private static final long serialVersionUID = 2619208857394128462L;

    /**
     * Null until set; the getter returns this list itself.
     */
    List<ProChildData> data;
    public List<ProChildData> getData() {
        return data;
    }

    public void setData(List<ProChildData> data) {
        this.data = data;
    }
}
