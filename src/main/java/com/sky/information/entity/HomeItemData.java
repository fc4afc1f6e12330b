/*
 * Describes one home-page menu entry with an image, a name, a link and two int codes, all set and
 * read through plain accessors.
 */
package com.sky.information.entity;

import java.io.Serializable;

/**
 * A home-page menu entry, ordered by sort; type selects what a tap opens.
 */
public class HomeItemData implements Serializable {
    private static final long serialVersionUID = 1763680970075407409L;
    private String imgUrl;
    private String meauName;
    private String linkUrl;
    private int type;
    /**
     * The class does not implement Comparable; sorting by sort has to be done by whoever holds the
     * list, and nothing here breaks ties between equal values.
     */
    private int sort;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getMeauName() {
        return meauName;
    }

    public void setMeauName(String meauName) {
        this.meauName = meauName;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
