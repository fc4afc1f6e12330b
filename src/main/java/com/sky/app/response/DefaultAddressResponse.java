/*
 * Response holding one AddressData object beside the inherited status fields.
 */
package com.sky.app.response;

import com.sky.information.entity.AddressData;

public class DefaultAddressResponse extends BaseResponse{
    private static final long serialVersionUID = 6742886939057365818L;

    /**
     * Null when the reply carried no address payload.
     */
    AddressData data;

    public AddressData getData() {
        return data;
    }

    public void setData(AddressData data) {
        this.data = data;
    }
}
