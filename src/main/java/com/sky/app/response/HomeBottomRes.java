/*
 * Response holding one HomeBottomData object next to the inherited error code and message.
 */
package com.sky.app.response;

import com.sky.information.entity.HomeBottomData;

public class HomeBottomRes extends BaseResponse {
    private static final long serialVersionUID = -6361191582456562511L;
    /**
     * Null when the reply carried no payload.
     */
    HomeBottomData data;

    public HomeBottomData getData() {
        return data;
    }

    public void setData(HomeBottomData data) {
        this.data = data;
    }
}
