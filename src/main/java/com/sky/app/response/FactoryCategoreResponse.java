/*
 * Response that wraps a list of FactoryCategories entries with the inherited error code and
 * message.
 */
package com.sky.app.response;

import com.sky.information.entity.FactoryCategories;

import java.util.List;

public class FactoryCategoreResponse extends BaseResponse{
    private static final long serialVersionUID = 875773212307077615L;
    /**
     * Null until set; callers share this list.
     */
    List<FactoryCategories> data;

    public List<FactoryCategories> getData() {
        return data;
    }

    public void setData(List<FactoryCategories> data) {
        this.data = data;
    }
}
