/*
 * Response carrying one CraftBaseData object next to the inherited status fields.
 */
package com.sky.app.response;

import com.sky.information.entity.CraftBaseData;

public class CraftBaseResponse extends BaseResponse {
    private static final long serialVersionUID = 3691824544811623255L;

    /**
     * Private, so it is reached only through the accessors below.
     */
    private CraftBaseData data;

    public CraftBaseData getData() {
        return data;
    }

    public void setData(CraftBaseData data) {
        this.data = data;
    }


}
