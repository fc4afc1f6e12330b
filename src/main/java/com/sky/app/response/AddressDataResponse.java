/*
 * Reply whose data field holds a list of AddressData; errorCode and message come from
 * BaseResponse.
 */
package com.sky.app.response;

import com.sky.information.entity.AddressData;

import java.util.List;

/**
 * Carries a list of AddressData.
 */
public class AddressDataResponse extends BaseResponse {
    private static final long serialVersionUID = -2114327730234586094L;
    /**
     * Stays null when the reply has no data.
     */
    private List<AddressData> data;

    public List<AddressData> getData() {
        return data;
    }

    public void setData(List<AddressData> data) {
        this.data = data;
    }
}
