/*
 * Pairs a sub-type code with its display name, both strings stored and returned unchanged by plain
 * accessors.
 */
package com.sky.information.entity;

import java.io.Serializable;

/**
 * A sub-type of a profession, picked at registration.
 */
public class ProChildData implements Serializable {
    private static final long serialVersionUID = 687908783461628119L;
    /**
     * storeType is kept as text, so a numeric-looking code keeps any leading zeros.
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
