/*
 * Serializable detail of one product together with its store. Images, prices, stock counts, both
 * collect flags, store contact and map position sit in one object so a single screen can be filled
 * from it. All values are plain fields with getters and setters, and nothing is computed here.
 */
package com.sky.information.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Detail of one product with its store. isKeep is 1 when the store is collected, isKeepProduct
 * is 1 when the product is collected.
 */
public class CommodityDetail implements Serializable {
    /**
     * Fixed version stamp; serialized copies read back while the fields stay compatible.
     */
    private static final long serialVersionUID = -396389866987278189L;
    private String productId;
    private String productName;
    /**
     * productPic is one picture and productPics the list; the two are kept apart, and neither is
     * filled from the other.
     */
    private String productPic;
    private List<String> productPics;
    /**
     * Prices are String, so the text is shown as received with no floating-point rounding; any
     * arithmetic must parse it first.
     */
    private String priceNow;
    private String priceOld;
    private String priceInter;
    /**
     * allNum and writeNum are int counts that read 0 when never set.
     */
    private int allNum;
    private int writeNum;
    /**
     * Flags are int and start at 0, so a flag that was never set reads as not collected.
     */
    private int isKeep;
    private int isKeepProduct;
    private String remark;
    /**
     * From storeId on, the fields describe the store rather than the product.
     */
    private String storeId;
    private String storeName;
    private String storeLogo;
    private String typeSubName;
    private String mobile;
    /**
     * Latitude and longitude as double; both read 0.0 when never set.
     */
    private double mapLat;
    private double mapLng;
    private String address;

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

    public List<String> getProductPics() {
        return productPics;
    }

    public void setProductPics(List<String> productPics) {
        this.productPics = productPics;
    }

    public String getPriceNow() {
        return priceNow;
    }

    public void setPriceNow(String priceNow) {
        this.priceNow = priceNow;
    }

    public String getPriceOld() {
        return priceOld;
    }

    public void setPriceOld(String priceOld) {
        this.priceOld = priceOld;
    }

    public String getPriceInter() {
        return priceInter;
    }

    public void setPriceInter(String priceInter) {
        this.priceInter = priceInter;
    }

    public int getAllNum() {
        return allNum;
    }

    public void setAllNum(int allNum) {
        this.allNum = allNum;
    }

    public int getWriteNum() {
        return writeNum;
    }

    public void setWriteNum(int writeNum) {
        this.writeNum = writeNum;
    }

    public int getIsKeep() {
        return isKeep;
    }

    public void setIsKeep(int isKeep) {
        // Setting a flag changes only this object; nothing here tells the server.
        this.isKeep = isKeep;
    }

    public int getIsKeepProduct() {
        return isKeepProduct;
    }

    public void setIsKeepProduct(int isKeepProduct) {
        this.isKeepProduct = isKeepProduct;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    public String getStoreLogo() {
        return storeLogo;
    }

    public void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }

    public String getTypeSubName() {
        return typeSubName;
    }

    public void setTypeSubName(String typeSubName) {
        this.typeSubName = typeSubName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public double getMapLat() {
        return mapLat;
    }

    public void setMapLat(double mapLat) {
        this.mapLat = mapLat;
    }

    public double getMapLng() {
        return mapLng;
    }

    public void setMapLng(double mapLng) {
        this.mapLng = mapLng;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        // Stored as given; null stays null.
        this.address = address;
    }
}
