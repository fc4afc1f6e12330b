/*
 * Reply whose data field holds a list of BankListData; errorCode and message come from
 * BaseResponse.
 */
package com.sky.app.response;

import java.util.List;

/**
 * Carries a list of BankListData.
 */
public class BankListResponse extends BaseResponse {
    private static final long serialVersionUID = 2069855201327413848L;
    /**
     * Stays null when the reply has no data.
     */
    private List<BankListData> data;

    public List<BankListData> getData() {
        return data;
    }

    public void setData(List<BankListData> data) {
        this.data = data;
    }
}
