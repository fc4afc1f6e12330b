/*
 * Reply whose data field holds a list of plan picture URLs.
 */
package com.sky.app.response;

import java.util.List;

/**
 * Carries plan picture URLs.
 */
public class MarketPlanResponse extends BaseResponse {
    private static final long serialVersionUID = -68231711617366982L;
    /**
     * Stays null when the reply has no data.
     */
    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
