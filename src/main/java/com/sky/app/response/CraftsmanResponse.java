/*
 * Response pairing the inherited error code and message with a list of CraftsmanData.
 */
package com.sky.app.response;

import com.sky.information.entity.CraftsmanData;

import java.util.List;

public class CraftsmanResponse extends BaseResponse{
    private static final long serialVersionUID = 8397748852373096023L;

    /**
     * Null until set; callers get this list itself.
     */
    List<CraftsmanData> data;


    public List<CraftsmanData> getData() {
        return data;
    }

    public void setData(List<CraftsmanData> data) {
        this.data = data;
    }
}
