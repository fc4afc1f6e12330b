/*
 * Wraps a single StoreInfosData under the name storeInfo; getStoreInfo returns null until
 * setStoreInfo has been called.
 */
package com.sky.information.entity;

import java.io.Serializable;

/**
 * Wraps the details of one store.
 */
public class StoreInfoData implements Serializable {
    private static final long serialVersionUID = -4078940854610968606L;
    private StoreInfosData storeInfo;

    public StoreInfosData getStoreInfo() {
        return storeInfo;
    }

    public void setStoreInfo(StoreInfosData storeInfo) {
        this.storeInfo = storeInfo;
    }
}
