/*
 * Holds one product's fields for a product list row as a plain bean with unchecked getters and
 * setters. Beyond what ShowMoreProdInfo has, it carries priceInter, location and assessLevel, and
 * ShopDetailHomeData groups these rows under a title.
 */
package com.sky.information.entity;

import java.io.Serializable;

/**
 * A product in product lists.
 */
public class ShopDataInfo implements Serializable {
    /**
     * Kept fixed so that Java serialization keeps accepting copies written earlier; changing it
     * makes them unreadable.
     */
    private static final long serialVersionUID = -5588785293358215107L;
    private String productId;
    private String productName;
    private String productPic;
    /**
     * The prices and saleNum are Strings, so comparing, sorting or summing them needs parsing
     * first, and null is possible where a number is expected.
     */
    private String priceNow;
    private String priceInter;
    private String saleNum;
    /** Distance to the user, formatted by Tools.getdoubleone. */
    private double location;
    /**
     * Defaults to 0.0 when never set, which is the same value as a real zero rating.
     */
    private float assessLevel;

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

    public String getPriceInter() {
        return priceInter;
    }

    public void setPriceInter(String priceInter) {
        this.priceInter = priceInter;
    }

    public String getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(String saleNum) {
        this.saleNum = saleNum;
    }

    public double getLocation() {
        return location;
    }

    public void setLocation(double location) {
        this.location = location;
    }

    public float getAssessLevel() {
        return assessLevel;
    }

    public void setAssessLevel(float assessLevel) {
        this.assessLevel = assessLevel;
    }
}
