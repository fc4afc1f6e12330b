/*
 * Holds what a store introduction shows: logo, name, credit level, remark, main sale and address,
 * as a plain bean with unchecked setters. It shares these text fields with StoreBaseInfoData but
 * adds creditLevel, and it has no region, phone or decorate fields.
 */
package com.sky.information.entity;

import java.io.Serializable;

/**
 * The introduction page of a store.
 */
public class StoreIntroductData implements Serializable {
    private static final long serialVersionUID = 1567874180937079552L;
    private String storeLogo;
    private String storeName;
    /**
     * An int with no range check; it is 0 both when never set and when the level really is 0.
     */
    private int creditLevel;
    private String remark;
    private String mainSale;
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

    public int getCreditLevel() {
        return creditLevel;
    }

    public void setCreditLevel(int creditLevel) {
        this.creditLevel = creditLevel;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getMainSale() {
        return mainSale;
    }

    public void setMainSale(String mainSale) {
        this.mainSale = mainSale;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
