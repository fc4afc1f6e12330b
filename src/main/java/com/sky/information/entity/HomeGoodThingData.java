/*
 * Serializable product card for a home list: product id, name, current price, image URL, a count
 * named numGood, and store name. All of them are strings with plain getters and setters.
 */
package com.sky.information.entity;

import java.io.Serializable;

public class HomeGoodThingData implements Serializable {
    private static final long serialVersionUID = 6134600138965473413L;
    private String productId;
    private String productName;
    /**
     * Held as text, so it is shown as given and must be parsed before any arithmetic.
     */
    private String priceNow;
    private String productImageUrl;
    private String numGood;
    private String storeName;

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

    public String getPriceNow() {
        return priceNow;
    }

    public void setPriceNow(String priceNow) {
        this.priceNow = priceNow;
    }

    public String getProductImageUrl() {
        return productImageUrl;
    }

    public void setProductImageUrl(String productImageUrl) {
        this.productImageUrl = productImageUrl;
    }

    public String getNumGood() {
        return numGood;
    }

    public void setNumGood(String numGood) {
        this.numGood = numGood;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}
