/*
 * Response carrying a list of ProductAttrData entries alongside the inherited status fields.
 */
package com.sky.app.response;

import com.sky.information.entity.ProductAttrData;

import java.util.List;

public class ProductAttrResponse extends  BaseResponse{
    private static final long serialVersionUID = 1653745537282359843L;


    /**
     * Private, reached only through the accessors; callers share the list.
     */
    private List<ProductAttrData> data;

    public List<ProductAttrData> getData() {
        return data;
    }

    public void setData(List<ProductAttrData> data) {
        this.data = data;
    }
}
