/*
 * Response holding one PayInfoData object beside the inherited status fields.
 */
package com.sky.app.response;

import com.sky.information.entity.PayInfoData;

public class PayResponse extends BaseResponse{

    private static final long serialVersionUID = -7423154161844632144L;
    /**
     * Null when the reply carried no payload.
     */
    PayInfoData data;

    public PayInfoData getData() {
        return data;
    }

    public void setData(PayInfoData data) {
        this.data = data;
    }
}
