/*
 * Holds one store's fields for a store list row as a plain bean. Each private field has a getter
 * and a setter with no checks, so every String is null and location and assessLevel are 0 until
 * set. Compared with ShowMoreStoreInfo, it also carries storeBestImage, mainSale, location and
 * assessLevel.
 */
package com.sky.information.entity;

import java.io.Serializable;

/**
 * A store in store lists.
 */
public class ShopData implements Serializable {
    /**
     * Java serialization compares this value when it reads an instance back, so changing it makes
     * copies written before the change unreadable.
     */
    private static final long serialVersionUID = -329463537704047148L;
    private String storeId;
    private String storeName;
    private String storeLogo;
    private String storeBestImage;
    private String address;
    private String mainSale;
    /** Distance to the user, formatted by Tools.getdoubleone. */
    private double location;
    /**
     * A float, so an unset rating reads as 0.0 and can't be told apart from a real zero.
     */
    private float assessLevel;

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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMainSale() {
        return mainSale;
    }

    public void setMainSale(String mainSale) {
        this.mainSale = mainSale;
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
