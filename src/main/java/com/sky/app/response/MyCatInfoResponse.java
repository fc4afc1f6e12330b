/*
 * Response that wraps a list of MyCatInfoData entries together with the inherited status fields.
 */
package com.sky.app.response;

import com.sky.information.entity.MyCatInfoData;

import java.util.List;

/**
 * 功能: 我关注的bean  <br>
 */

public class MyCatInfoResponse extends BaseResponse{
    private static final long serialVersionUID = 472567021701621367L;
    /**
     * Null until set; callers share this list.
     */
    List<MyCatInfoData> data;

    public List<MyCatInfoData> getData() {
        return data;
    }

    public void setData(List<MyCatInfoData> data) {
        this.data = data;
    }
}
