/*
 * Response carrying one HomeTab1Data object beside the inherited error code and message.
 */
package com.sky.app.response;

import com.sky.information.entity.HomeTab1Data;

/**
 * 功能: 首页上方信息的bean  <br>
 */

public class HomeTopResponse extends BaseResponse {
    private static final long serialVersionUID = 8359108493595835482L;

    /**
     * Null when the reply had no payload.
     */
    HomeTab1Data data;

    public HomeTab1Data getData() {
        return data;
    }

    public void setData(HomeTab1Data data) {
        this.data = data;
    }

}
