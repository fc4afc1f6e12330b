/*
 * Response carrying a list of FactoryDetail records beside the inherited status fields.
 */
package com.sky.app.response;

import com.sky.information.entity.FactoryDetail;

import java.util.List;

public class FactoryDetailResponse extends BaseResponse {
    private static final long serialVersionUID = 284269492643224787L;
    /**
     * The getter hands back this list itself, so callers share it.
     */
    List<FactoryDetail> data;

    public List<FactoryDetail> getData() {
        return data;
    }

    public void setData(List<FactoryDetail> data) {
        this.data = data;
    }
}
