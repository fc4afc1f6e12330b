/*
 * Response carrying a single HomeTab2Data object alongside the inherited status fields.
 */
package com.sky.app.response;

import com.sky.information.entity.HomeTab2Data;

/**
 * 功能: 首页底部信息的bean  <br>
 */

public class HomeBottomResponse extends BaseResponse {
    private static final long serialVersionUID = -4005077634181350063L;
    /**
     * Stays null until a setter or deserializer fills it.
     */
    HomeTab2Data data;

    public HomeTab2Data getData() {
        return data;
    }

    public void setData(HomeTab2Data data) {
        this.data = data;
    }
}
