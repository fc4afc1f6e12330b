/*
 * Holds one quality shop shown on the home page as four string fields behind plain getters and
 * setters that neither check nor transform their values.
 */
package com.sky.information.entity;

import java.io.Serializable;

/**
 * A quality shop on the home page. location is text here, unlike the distance of ShopData.
 */
public class HomeGoodShopData implements Serializable {
    private static final long serialVersionUID = 7746310240949821136L;
    private String storeName;
    private String storeBestImage;
    /**
     * Because location is a String, any text the caller sets is returned as is; no numeric
     * formatting happens in this class.
     */
    private String location;
    private String storeId;

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreBestImage() {
        return storeBestImage;
    }

    public void setStoreBestImage(String storeBestImage) {
        this.storeBestImage = storeBestImage;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
