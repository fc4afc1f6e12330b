/*
 * Describes one factory category as an image address, a display name and a type code, all strings
 * passed through plain accessors unchanged.
 */
package com.sky.information.entity;

import java.io.Serializable;

/**
 * A factory category.
 */
public class FactoryCategories implements Serializable {
    private static final long serialVersionUID = -4136298742267134139L;
    private String imgUrl;
    private String storeTypeName;
    /**
     * storeType is a String, not a number, so any value the caller sets, whether numeric-looking
     * or not, is kept as text.
     */
    private String storeType;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getStoreTypeName() {
        return storeTypeName;
    }

    public void setStoreTypeName(String storeTypeName) {
        this.storeTypeName = storeTypeName;
    }

    public String getStoreType() {
        return storeType;
    }

    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }
}
