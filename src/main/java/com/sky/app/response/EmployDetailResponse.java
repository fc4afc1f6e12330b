/*
 * Response holding one EmployDetailData object beside the inherited error code and message.
 */
package com.sky.app.response;

import com.sky.information.entity.EmployDetailData;

public class EmployDetailResponse  extends BaseResponse{
    private static final long serialVersionUID = -6515685003517291340L;
    /**
     * Null when the reply had no payload.
     */
    EmployDetailData data;

    public EmployDetailData getData() {
        return data;
    }

    public void setData(EmployDetailData data) {
        this.data = data;
    }
}
