/*
 * Response that wraps a list of ProfessionData with the inherited error code and message.
 */
package com.sky.app.response;

import com.sky.information.entity.ProfessionData;

import java.util.List;

public class ProfessionResponse extends  BaseResponse{
    private static final long serialVersionUID = -8147135036033502686L;
    /**
     * Null until set; the getter returns this list itself.
     */
    List<ProfessionData> data;

    public List<ProfessionData> getData() {
        return data;
    }

    public void setData(List<ProfessionData> data) {
        this.data = data;
    }
}
