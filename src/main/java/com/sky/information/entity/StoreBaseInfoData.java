/*
 * Holds a merchant store's settings as flat String fields with unchecked getters and setters:
 * images, name, remark, main sale, phone and address, plus four id and name pairs for province,
 * city, area and decorate. Every field is null until its setter runs. The class only stores
 * values: it neither validates the phone number nor checks that an area lies inside the chosen
 * city or province.
 */
package com.sky.information.entity;

import java.io.Serializable;

/**
 * The editable settings of a merchant's store.
 */
public class StoreBaseInfoData implements Serializable {
    private static final long serialVersionUID = -8845415593026530698L;
    private String storeLogo;
    private String storeBestImage;
    private String storeName;
    private String remark;
    private String mainSale;
    /**
     * A String, so leading zeros and symbols in the number are kept exactly as given.
     */
    private String storeTel;
    private String address;
    /**
     * Each id has a matching name field that is set separately. Nothing ties the two together, so
     * code that changes an id must also change its name, or the pair will describe different
     * places.
     */
    private String provinceId;
    private String provinceName;
    /**
     * cityId and areaId are independent of provinceId here, so a city from another province is
     * stored as given.
     */
    private String cityId;
    private String cityName;
    private String areaId;
    private String areaName;
    /**
     * decorateId and decorateName follow the same pairing rule as the region fields.
     */
    private String decorateId;
    private String decorateName;

    public String getStoreLogo() {
        return storeLogo;
    }

    public void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }

    public String getStoreBestImage() {
        return storeBestImage;
    }

    public void setStoreBestImage(String storeBestImage) {
        this.storeBestImage = storeBestImage;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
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

    public String getStoreTel() {
        return storeTel;
    }

    public void setStoreTel(String storeTel) {
        this.storeTel = storeTel;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getDecorateId() {
        return decorateId;
    }

    public void setDecorateId(String decorateId) {
        this.decorateId = decorateId;
    }

    public String getDecorateName() {
        return decorateName;
    }

    public void setDecorateName(String decorateName) {
        this.decorateName = decorateName;
    }
}
