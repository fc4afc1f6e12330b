/*
 * Represents one entry of the factory list; its setters store values as given and its getters
 * return them, with no checks and no derived values.
 */
package com.sky.information.entity;

import java.io.Serializable;

/**
 * A factory in the factory list.
 */
public class FactoryDetail implements Serializable {
    private static final long serialVersionUID = 2229188647854147540L;
    private String storeBestImage;
    private String storeName;
    /** Distance to the user, formatted by Tools.getdoubleone. */
    private double location;
    /**
     * assessLevel is a float with no range enforced; a value never set reads as 0.0.
     */
    private float assessLevel;
    private String address;
    private String storeId;

    public String getStoreBestImage() {
        return storeBestImage;
    }

    public void setStoreBestImage(String storeBestImage) {
        this.storeBestImage = storeBestImage;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public double getLocation() {
        return location;
    }

    /**
     * No rounding happens in the setter; the double is stored exactly as passed.
     */
    public void setLocation(double location) {
        this.location = location;
    }

    public float getAssessLevel() {
        return assessLevel;
    }

    public void setAssessLevel(float assessLevel) {
        this.assessLevel = assessLevel;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
