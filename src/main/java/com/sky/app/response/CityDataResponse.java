/*
 * Response that carries a list of CityDataOne records with the inherited error code and message.
 */
package com.sky.app.response;

import com.sky.information.entity.CityDataOne;

import java.util.List;

public class CityDataResponse extends BaseResponse{
    private static final long serialVersionUID = -4140736547075905654L;
    /**
     * Null until a setter or deserializer fills it.
     */
    List<CityDataOne> data;

    public List<CityDataOne> getData() {
        return data;
    }

    public void setData(List<CityDataOne> data) {
        this.data = data;
    }
}
