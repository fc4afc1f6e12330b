/*
 * Holds one product cell of a ShopEditListData row, keyed by productId and by the sub-type it
 * belongs to.
 */
package com.sky.information.entity;

import java.io.Serializable;

/**
 * A product cell of a ShopEditListData row.
 */
public class ShopEditListSubProd implements Serializable {
    private static final long serialVersionUID = 3808951305849514771L;
    private String productId;
    private String typeSubId;
    private String productName;
    private String productPic;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getTypeSubId() {
        return typeSubId;
    }

    public void setTypeSubId(String typeSubId) {
        this.typeSubId = typeSubId;
    }

    /**
     * productName and productPic have getters but no setters, so code that builds an instance
     * through its methods can't fill them and they read null.
     */
    public String getProductName() {
        return productName;
    }

    public String getProductPic() {
        return productPic;
    }
}
