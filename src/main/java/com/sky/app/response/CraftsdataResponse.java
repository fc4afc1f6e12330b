/*
 * Response holding a list of Craftsdatabean records together with the inherited status fields.
 */
package com.sky.app.response;

import com.sky.information.entity.Craftsdatabean;

import java.util.List;

public class CraftsdataResponse extends BaseResponse {
    /**
     * Fixed serialization version; changing it breaks reading instances that were serialized
     * earlier.
     */
    private static final long serialVersionUID = 4497084937826850048L;

    List<Craftsdatabean> data;

    public List<Craftsdatabean> getData() {
        return data;
    }

    public void setData(List<Craftsdatabean> data) {
        this.data = data;
    }
}
