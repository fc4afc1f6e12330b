/*
 * Models one line of the shopping cart: product identity and display fields, a unit price and a
 * quantity, plus two fields kept only on the device. Every accessor stores or returns its value as
 * is, so nothing here computes a line total or checks that the quantity is positive.
 */
package com.sky.information.entity;

import java.io.Serializable;

/**
 * A shopping-cart line. selected and record (the buyer's note) are local state only.
 */
public class MyCatInfoData implements Serializable {
    private static final long serialVersionUID = 7506202288448433152L;
    /**
     * id and productId are independent fields; setting one never changes the other.
     */
    private String id;
    private String productId;
    private String productName;
    private String productImageUrl;
    private String storeName;
    private String attrName;
    /**
     * priceNow is a double, unlike the String prices of the order types, so callers can do
     * arithmetic on it directly.
     */
    private double priceNow;
    /**
     * No lower bound is enforced: a quantity of 0 or a negative number is stored as given.
     */
    private int productNum;
    private boolean selected;
    private String record;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductImageUrl() {
        return productImageUrl;
    }

    public void setProductImageUrl(String productImageUrl) {
        this.productImageUrl = productImageUrl;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getAttrName() {
        return attrName;
    }

    public void setAttrName(String attrName) {
        this.attrName = attrName;
    }

    public double getPriceNow() {
        return priceNow;
    }

    public void setPriceNow(double priceNow) {
        this.priceNow = priceNow;
    }

    public int getProductNum() {
        return productNum;
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getRecord() {
        return record;
    }

    public void setRecord(String record) {
        this.record = record;
    }
}
