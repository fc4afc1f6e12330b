/*
 * Describes one search hit with a kind code, an id, an image address, a name and a remark, all
 * behind plain accessors.
 */
package com.sky.information.entity;

import java.io.Serializable;

/**
 * A search hit: type 1 is a product, otherwise a store.
 */
public class SearchInfoData implements Serializable {
    private static final long serialVersionUID = 4477019516906349739L;
    /**
     * Any type other than 1 falls in the store case, so a type never set, which reads 0, lands
     * there too.
     */
    private int type;
    private String id;
    private String imgUrl;
    private String name;
    private String remark;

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

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
