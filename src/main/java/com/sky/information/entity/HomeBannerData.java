/*
 * Describes one home banner slide; the setters store values without cross-checks, so storeId and
 * linkUrl may both be set whatever type says.
 */
package com.sky.information.entity;

import java.io.Serializable;

/**
 * A banner slide: type 0 opens the store storeId, type 1 opens linkUrl.
 */
public class HomeBannerData implements Serializable {
    private static final long serialVersionUID = 9070458554051151510L;
    private String imgUrl;
    /**
     * An instance whose type was never set reports 0, the same value as a store banner.
     */
    private int type;
    private String storeId;
    private String linkUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
