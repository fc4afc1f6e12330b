/*
 * Response that carries a list of DecoratData alongside the inherited status fields.
 */
package com.sky.app.response;

import com.sky.information.entity.DecoratData;

import java.util.List;

public class DecoratDataResponse extends BaseResponse{
    private static final long serialVersionUID = 5122822176514357272L;
    /**
     * The getter shares this list rather than copying it.
     */
    List<DecoratData> data;

    public List<DecoratData> getData() {
        return data;
    }

    public void setData(List<DecoratData> data) {
        this.data = data;
    }
}
