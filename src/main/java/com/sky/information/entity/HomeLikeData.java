/*
 * Holds one recommended tile as an image address, a kind code and an id, all passed through plain
 * accessors.
 */
package com.sky.information.entity;

import java.io.Serializable;

/**
 * A "guess you like" item: type 0 is a store, type 1 a product; id is its id.
 */
public class HomeLikeData implements Serializable {
    private static final long serialVersionUID = -596011241892528742L;
    private String imgUrl;
    /**
     * A type never set reads 0, the value of the store case.
     */
    private int type;
    private String id;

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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
