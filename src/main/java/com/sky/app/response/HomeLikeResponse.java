/*
 * Response that wraps a list of HomeLikeData entries with the inherited error code and message.
 */
package com.sky.app.response;

import com.sky.information.entity.HomeLikeData;

import java.util.List;

/**
 * 功能: 首页广告bean  <br>
 */

public class HomeLikeResponse extends  BaseResponse {
    private static final long serialVersionUID = 1243483130465227676L;
    /**
     * The getter shares this list rather than copying it.
     */
    List<HomeLikeData> data;

    public List<HomeLikeData> getData() {
        return data;
    }

    public void setData(List<HomeLikeData> data) {
        this.data = data;
    }
}
