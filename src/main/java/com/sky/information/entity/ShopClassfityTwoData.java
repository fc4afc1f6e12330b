/*
 * Describes one sub-type of a store category by its parent typeId, its own typeSubId and its
 * display name, all strings stored unchanged.
 */
package com.sky.information.entity;

import java.io.Serializable;

/**
 * A sub-type of a store's product category.
 */
public class ShopClassfityTwoData implements Serializable {
    private static final long serialVersionUID = -9128551667222131535L;
    /**
     * typeId and typeSubId are independent strings; nothing checks that typeId matches an existing
     * category.
     */
    private String typeId;
    private String typeSubId;
    private String typeSubName;

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTypeSubId() {
        return typeSubId;
    }

    public void setTypeSubId(String typeSubId) {
        this.typeSubId = typeSubId;
    }

    public String getTypeSubName() {
        return typeSubName;
    }

    public void setTypeSubName(String typeSubName) {
        this.typeSubName = typeSubName;
    }
}
