/*
 * Adds one string payload, data, to whatever BaseResponse holds; the getter and setter only read
 * and write that field.
 */
package com.sky.app.response;

/**
 * Carries a single string, which is also the error text when the request fails.
 */
public class MessageResponse extends BaseResponse {
    private static final long serialVersionUID = 5450703716558244161L;
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
