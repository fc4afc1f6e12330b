/*
 * Response pairing the inherited status fields with a list of EmployData records.
 */
package com.sky.app.response;

import com.sky.information.entity.EmployData;

import java.util.List;

public class EmployResponse extends  BaseResponse {
    private static final long serialVersionUID = 1998642346005181739L;
    /**
     * The getter returns this list itself rather than a copy.
     */
    List<EmployData> data;

    public List<EmployData> getData() {
        return data;
    }

    public void setData(List<EmployData> data) {
        this.data = data;
    }
}
