/*
 * Response wrapping a list of DecoratarepathData with the inherited error code and message.
 */
package com.sky.app.response;

import com.sky.information.entity.DecoratarepathData;

import java.util.List;

public class DecoratarepathResponse extends  BaseResponse{
    private static final long serialVersionUID = 2469908943412260910L;
    /**
     * Private, and the getter returns this list itself, so callers share it.
     */
    private List<DecoratarepathData> data;

    public List<DecoratarepathData> getData() {
        return data;
    }

    public void setData(List<DecoratarepathData> data) {
        this.data = data;
    }
}
