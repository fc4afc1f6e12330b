/*
 * Pairs a store-type code with the name shown on its tab inside a market.
 */
package com.sky.information.entity;

import java.io.Serializable;

/**
 * A store-type tab inside a decoration market.
 */
public class DecoratDetailType implements Serializable {
    /**
     * Fixed version stamp for serialized copies.
     */
    private static final long serialVersionUID = 886674074359960341L;
    /**
     * The code is held as text and passed on as is.
     */
    private String storeType;
    private String storeTypeName;

    public String getStoreType() {
        return storeType;
    }

    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }

    public String getStoreTypeName() {
        return storeTypeName;
    }

    public void setStoreTypeName(String storeTypeName) {
        this.storeTypeName = storeTypeName;
    }
}
