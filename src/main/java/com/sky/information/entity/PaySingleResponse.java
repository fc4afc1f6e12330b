/*
 * Extends BaseResponse with a PaySingle payload in data, which is null until it is set.
 */
package com.sky.information.entity;

import com.sky.app.response.BaseResponse;

public class PaySingleResponse extends BaseResponse {
    private static final long serialVersionUID = -727985784784366019L;

    PaySingle data;

    public PaySingle getData() {
        return data;
    }

    public void setData(PaySingle data) {
        this.data = data;
    }
}
