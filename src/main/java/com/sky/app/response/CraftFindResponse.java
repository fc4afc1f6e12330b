/*
 * Response that wraps a list of CraftFindData beside the error code and message.
 */
package com.sky.app.response;

import com.sky.information.entity.CraftFindData;

import java.util.List;

public class CraftFindResponse extends BaseResponse{
    private static final long serialVersionUID = -7644038599712382515L;
    /**
     * Null until set; the getter shares this list.
     */
    List<CraftFindData> data;

    public List<CraftFindData> getData() {
        return data;
    }

    public void setData(List<CraftFindData> data) {
        this.data = data;
    }
}
