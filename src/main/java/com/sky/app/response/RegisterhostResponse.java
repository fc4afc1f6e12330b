/*
 * Response holding one RegisterData object next to the inherited status fields.
 */
package com.sky.app.response;

import com.sky.information.entity.RegisterData;

public class RegisterhostResponse extends BaseResponse {

    private static final long serialVersionUID = -7880675319899692161L;
    /**
     * Stays null when no payload was set.
     */
    RegisterData data;
    public RegisterData getData() {
        return data;
    }

    public void setData(RegisterData data) {
        this.data = data;
    }
}
