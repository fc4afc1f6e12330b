/*
 * Holds the store details shown for a collected store, namely logo address, name and address, each
 * a string stored and returned unchanged and null until set.
 */
package com.sky.information.entity;

import java.io.Serializable;

/**
 * The store part of a collection entry.
 */
public class MyCollectStores implements Serializable {
    private static final long serialVersionUID = 4854944680521642353L;
    private String storeLogo;
    private String storeName;
    /**
     * address is free text; no structure or check is applied to it.
     */
    private String address;

    public String getStoreLogo() {
        return storeLogo;
    }

    public void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
