/*
 * Response pairing the inherited error code and message with a list of Companyextend records.
 */
package com.sky.app.response;

import com.sky.information.entity.Companyextend;

import java.util.List;

public class CompanyextendResponse extends BaseResponse {
    private static final long serialVersionUID = -3382152860715245273L;
    /**
     * The getter returns this list itself, so callers share it.
     */
    List<Companyextend> data;

    public List<Companyextend> getData() {
        return data;
    }

    public void setData(List<Companyextend> data) {
        this.data = data;
    }
}
