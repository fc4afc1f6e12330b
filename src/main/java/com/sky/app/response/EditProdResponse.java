/*
 * Response carrying a single EditProdData object together with the inherited error code and
 * message.
 */
package com.sky.app.response;

import com.sky.information.entity.EditProdData;

/**
 * 功能: 编辑商品bean  <br>
 */

public class EditProdResponse extends BaseResponse {
    private static final long serialVersionUID = -5373677676976627219L;
/**
 * Stays null until a setter or deserializer fills it.
 */
EditProdData data;

    public EditProdData getData() {
        return data;
    }

    public void setData(EditProdData data) {
        this.data = data;
    }
}
