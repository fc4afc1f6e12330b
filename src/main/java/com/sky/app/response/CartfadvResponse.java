/*
 * Response wrapping a list of CartfadvData beside the error code and message.
 */
package com.sky.app.response;

import java.util.List;

public class CartfadvResponse extends BaseResponse {
    private static final long serialVersionUID = -5836433902678829564L;
    /**
     * The getter shares this list rather than copying it.
     */
    List<CartfadvData> data;

    public List<CartfadvData> getData() {
        return data;
    }

    public void setData(List<CartfadvData> data) {
        this.data = data;
    }
}
