/*
 * Models one order as seen by the selling store: three separate identifiers, a state code, the
 * product and store snapshot, the prices and the buyer's contact details. Every field has a plain
 * getter and setter that stores or returns it unchanged, and no field is derived from another, so
 * the caller must fill each one.
 */
package com.sky.information.entity;

import java.io.Serializable;

/**
 * An order received by the merchant's store.
 */
public class MyStoreOrderData implements Serializable {
    private static final long serialVersionUID = -5720863499360149747L;
    /**
     * id, orderId and orderNo are three independent strings; setting one never fills or checks the
     * others.
     */
    private String id;
    private String orderId;
    private String orderNo;
    /**
     * state is an int with no range enforced, so any value is stored, and a state never set reads
     * 0.
     */
    private int state;
    private String productId;
    private String productName;
    private String productPic;
    private String storeId;
    private String storeName;
    private String attrName;
    /**
     * productPrice and orderPrice are text, not numbers; orderPrice is not computed from
     * productPrice times productNum here, so a mismatch such as 10 times 2 against 25 is stored
     * without complaint.
     */
    private String productPrice;
    private String orderPrice;
    private int productNum;
    /**
     * contactName, contractMobile and address are kept as given; none is checked for being empty
     * or well formed.
     */
    private String contactName;
    private String contractMobile;
    private String address;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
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

    public String getProductPic() {
        return productPic;
    }

    public void setProductPic(String productPic) {
        this.productPic = productPic;
    }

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

    public String getAttrName() {
        return attrName;
    }

    public void setAttrName(String attrName) {
        this.attrName = attrName;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public int getProductNum() {
        return productNum;
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContractMobile() {
        return contractMobile;
    }

    public void setContractMobile(String contractMobile) {
        this.contractMobile = contractMobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
