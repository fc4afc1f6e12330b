/*
 * Response holding a single ComapnyData object beside the inherited status fields.
 */
package com.sky.app.response;

import com.sky.information.entity.ComapnyData;

public class ComapnyResponse extends BaseResponse{
    private static final long serialVersionUID = 168329161060652235L;
    /**
     * Null when the reply had no payload.
     */
    ComapnyData data;

    public ComapnyData getData() {
        return data;
    }

    public void setData(ComapnyData data) {
        this.data = data;
    }
}
