/*
 * Response carrying a single StoreIntroductData object alongside the inherited error code and
 * message.
 */
package com.sky.app.response;

import com.sky.information.entity.StoreIntroductData;

public class ShopIntroductResponse extends BaseResponse {
    private static final long serialVersionUID = 8065527945027385491L;

    /**
     * Stays null until a setter or deserializer fills it.
     */
    StoreIntroductData data;

    public StoreIntroductData getData() {
        return data;
    }

    public void setData(StoreIntroductData data) {
        this.data = data;
    }

}
