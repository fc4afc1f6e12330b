/*
 * Reply whose data field is a single string.
 */
package com.sky.app.response;

/**
 * Carries a single string.
 */
public class CommResponse extends BaseResponse {
    private static final long serialVersionUID = -6072968655676710184L;
    /**
     * Stays null when the reply sends no data.
     */
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
