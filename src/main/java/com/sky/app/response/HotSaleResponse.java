/*
 * Response pairing the inherited status fields with a list of HotSaleData records.
 */
package com.sky.app.response;

import com.sky.information.entity.HotSaleData;

import java.util.List;

/**
 * 功能: 获取热卖的Bean  <br>
 */

public class HotSaleResponse extends BaseResponse {
    private static final long serialVersionUID = 3184631180101278517L;


   /**
    * Null until set; the getter returns this list itself.
    */
   List<HotSaleData> data;

    public List<HotSaleData> getData() {
        return data;
    }

    public void setData(List<HotSaleData> data) {
        this.data = data;
    }
}
