/*
 * Response carrying one BalanceData object next to the inherited status fields.
 */
package com.sky.app.response;

public class BalanceResponse extends BaseResponse{

    private static final long serialVersionUID = 2389310825638498143L;
    /**
     * Stays null when no payload was set.
     */
    BalanceData data;
    public BalanceData getData() {
        return data;
    }

    public void setData(BalanceData data) {
        this.data = data;
    }
}
