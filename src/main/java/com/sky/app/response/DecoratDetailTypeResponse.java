/*
 * Response pairing the inherited error code and message with a list of DecoratDetailType entries.
 */
package com.sky.app.response;

import com.sky.information.entity.DecoratDetailType;

import java.util.List;

public class DecoratDetailTypeResponse extends BaseResponse {
    private static final long serialVersionUID = -8151221463914635388L;
    /**
     * Null until a setter or deserializer fills it.
     */
    List<DecoratDetailType> data;

    public List<DecoratDetailType> getData() {
        return data;
    }

    public void setData(List<DecoratDetailType> data) {
        this.data = data;
    }
}
