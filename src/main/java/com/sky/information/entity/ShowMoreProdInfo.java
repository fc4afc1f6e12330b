/*
 * Holds one product row of the "more products" list as a plain bean: id, name, picture, current
 * price and sale count, each null until its setter runs. Its field set is smaller than
 * ShopDataInfo's, with no priceInter, distance or rating.
 */
package com.sky.information.entity;

import java.io.Serializable;

/**
 * A product in the "more products" list.
 */
public class ShowMoreProdInfo implements Serializable {
    private static final long serialVersionUID = 4329730432268315209L;
    private String productId;
    private String productName;
    private String productPic;
    /**
     * priceNow and saleNum are Strings, so any numeric use has to parse them and handle null.
     */
    private String priceNow;
    private String saleNum;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductPic() {
        return productPic;
    }

    public void setProductPic(String productPic) {
        this.productPic = productPic;
    }

    public String getPriceNow() {
        return priceNow;
    }

    public void setPriceNow(String priceNow) {
        this.priceNow = priceNow;
    }

    public String getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(String saleNum) {
        this.saleNum = saleNum;
    }
}
