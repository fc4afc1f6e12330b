/*
 * Pairs a hot-sale tile's image address with the id of its product; both are strings stored and
 * returned unchanged, and both are null until set.
 */
package com.sky.information.entity;

import java.io.Serializable;

/**
 * A hot-sale product tile; id is the product id.
 */
public class HotSaleData implements Serializable {
    private static final long serialVersionUID = 7216316702829635707L;
    private String imgUrl;
    private String id;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
