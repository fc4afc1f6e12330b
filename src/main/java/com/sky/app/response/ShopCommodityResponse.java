/*
 * Response holding a single ShowShopCommodityData object together with the inherited status
 * fields.
 */
package com.sky.app.response;

import com.sky.information.entity.ShowShopCommodityData;

/**
 *  功能: 获取店铺商品数据  <br>
 */

public class ShopCommodityResponse extends BaseResponse {
    private static final long serialVersionUID = -7888708895757231396L;
    /**
     * Private, and it stays null until a setter or deserializer fills it.
     */
    private ShowShopCommodityData data;

    public ShowShopCommodityData getData() {
        return data;
    }

    public void setData(ShowShopCommodityData data) {
        this.data = data;
    }
}
