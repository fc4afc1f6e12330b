/*
 * Serializable holder for the values loaded into a product edit form: name, prices, stock, a
 * home-page flag, pictures and a remark. Everything the form edits is String, so values go into
 * and out of the fields without conversion.
 */
package com.sky.information.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A product loaded into the edit form. The prices and allNum are text for the edit fields;
 * isHome is 1 when shown on the shop's home page.
 */
public class EditProdData implements Serializable {
    /**
     * Fixed version stamp for serialized copies.
     */
    private static final long serialVersionUID = 5746853165525502992L;
    private String productName;
    private String priceNow;
    private String priceInter;
    /**
     * Text here, while CommodityDetail holds allNum as int; it must be parsed before any
     * arithmetic.
     */
    private String allNum;
    /**
     * int starting at 0, so a product whose flag was never set reads as not shown on the home
     * page.
     */
    private int isHome;
    /**
     * Stored as given, not copied, and null until set.
     */
    private List<String> productPics;
    private String remark;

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

    public String getPriceInter() {
        return priceInter;
    }

    public void setPriceInter(String priceInter) {
        this.priceInter = priceInter;
    }

    public String getAllNum() {
        return allNum;
    }

    public void setAllNum(String allNum) {
        this.allNum = allNum;
    }

    public int getIsHome() {
        return isHome;
    }

    public void setIsHome(int isHome) {
        this.isHome = isHome;
    }

    public List<String> getProductPics() {
        return productPics;
    }

    public void setProductPics(List<String> productPics) {
        this.productPics = productPics;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
