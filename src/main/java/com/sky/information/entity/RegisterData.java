/*
 * Carries the single store id returned after registration; the getter yields null until setStoreId
 * has been called.
 */
package com.sky.information.entity;

import java.io.Serializable;

/**
 * Result of registering a store: the new store id.
 */
public class RegisterData implements Serializable {
    private static final long serialVersionUID = -6384509125036786856L;
    private String storeId;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
