/*
 * Holds the product details shown for a collected product: picture, name, current price and sales
 * count, all kept as strings.
 */
package com.sky.information.entity;

import java.io.Serializable;

/**
 * The product part of a collection entry.
 */
public class MyCollectProducts implements Serializable {
    private static final long serialVersionUID = 7066723335075283464L;
    private String productPic;
    private String productName;
    /**
     * priceNow and saleNum are text, so any arithmetic or sorting by value needs parsing by the
     * caller; a non-numeric string is stored without complaint.
     */
    private String priceNow;
    private String saleNum;

    public String getProductPic() {
        return productPic;
    }

    public void setProductPic(String productPic) {
        this.productPic = productPic;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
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
