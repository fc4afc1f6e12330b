/*
 * Reply whose data field holds a list of HomeBannerData; errorCode and message come from
 * BaseResponse.
 */
package com.sky.app.response;

import com.sky.information.entity.HomeBannerData;

import java.util.List;

/**
 * Carries a list of HomeBannerData.
 */
public class BannerResponse extends BaseResponse {
    private static final long serialVersionUID = -5555329721431358651L;
    /**
     * Stays null when the reply has no data.
     */
    private List<HomeBannerData> data;

    public List<HomeBannerData> getData() {
        return data;
    }

    public void setData(List<HomeBannerData> data) {
        this.data = data;
    }
}
