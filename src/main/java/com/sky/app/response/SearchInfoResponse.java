/*
 * Response pairing the inherited error code and message with a list of SearchInfoData records.
 */
package com.sky.app.response;

import com.sky.information.entity.SearchInfoData;

import java.util.List;

public class SearchInfoResponse extends BaseResponse {
    private static final long serialVersionUID = 8120699544115571189L;
    /**
     * The getter shares this list rather than copying it.
     */
    List<SearchInfoData> data;
    public List<SearchInfoData> getData() {
        return data;
    }

    public void setData(List<SearchInfoData> data) {
        this.data = data;
    }

}
