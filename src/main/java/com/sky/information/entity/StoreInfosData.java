/*
 * Holds one store's detail fields as a plain bean: identity and images, main sale, address, a
 * distance, map coordinates, a mobile number and the collected flag. ShopData keeps its distance
 * as a double, so a value from here can't be copied into ShopData.location without parsing.
 */
package com.sky.information.entity;

import java.io.Serializable;

/**
 * Details of one store. location is text here; iskeep is 1 when the store is collected.
 */
public class StoreInfosData implements Serializable {
    private static final long serialVersionUID = -1836183027470867447L;
    private String storeId;
    private String storeName;
    private String storeLogo;
    private String storeBestImage;
    private String mainSale;
    private String address;
    private String location;
    /**
     * mapLat and mapLng are primitives that default to 0.0. A store whose coordinates were never
     * set therefore reads as 0,0 rather than as absent, and callers that place it on a map must
     * tell that case apart themselves.
     */
    private double mapLat;
    private double mapLng;
    private String mobile;
    /**
     * An int that defaults to 0 when never set, which reads the same as not collected.
     */
    private int iskeep;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }

    public String getStoreBestImage() {
        return storeBestImage;
    }

    public void setStoreBestImage(String storeBestImage) {
        this.storeBestImage = storeBestImage;
    }

    public String getMainSale() {
        return mainSale;
    }

    public void setMainSale(String mainSale) {
        this.mainSale = mainSale;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public double getMapLat() {
        return mapLat;
    }

    public void setMapLat(double mapLat) {
        this.mapLat = mapLat;
    }

    public double getMapLng() {
        return mapLng;
    }

    public void setMapLng(double mapLng) {
        this.mapLng = mapLng;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getIskeep() {
        return iskeep;
    }

    public void setIskeep(int iskeep) {
        this.iskeep = iskeep;
    }
}
