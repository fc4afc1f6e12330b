/*
 * Groups the ShopDataInfo rows of one home-page block under the title typeName.
 */
package com.sky.information.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One titled block of a shop's home page.
 */
public class ShopDetailHomeData implements Serializable {
    private static final long serialVersionUID = -1503663273110478462L;
    private String typeName;
    /**
     * Null until setList is called. The getter hands back the stored list itself, so changes made
     * through it show up here.
     */
    private List<ShopDataInfo> list;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public List<ShopDataInfo> getList() {
        return list;
    }

    public void setList(List<ShopDataInfo> list) {
        this.list = list;
    }
}
