/*
 * Holds one store row of the "more shops" list: id, name, logo and address, all Strings that stay
 * null until set. Unlike ShopData it carries no best image, main sale, distance or rating, so
 * those values can't be taken from it.
 */
package com.sky.information.entity;

import java.io.Serializable;

/**
 * A store in the "more shops" list.
 */
public class ShowMoreStoreInfo implements Serializable {
    /**
     * Kept fixed so that serialized copies stay readable; changing it breaks them.
     */
    private static final long serialVersionUID = 8768291884402570733L;
    private String storeId;
    private String storeName;
    private String storeLogo;
    private String address;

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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
