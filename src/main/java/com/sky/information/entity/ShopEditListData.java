/*
 * Holds one sub-type of the edit-products screen, with its id, its name and its
 * ShopEditListSubProd cells, as a plain bean with unchecked setters.
 */
package com.sky.information.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A sub-type row of the edit-products screen with its products.
 */
public class ShopEditListData implements Serializable {
    private static final long serialVersionUID = 1313081130431821321L;
    private String typeSubId;
    private String typeSubName;
    /**
     * Null until set. Each cell also carries its own typeSubId, and nothing here checks that it
     * matches this row's typeSubId.
     */
    private List<ShopEditListSubProd> list;

    public String getTypeSubId() {
        return typeSubId;
    }

    public void setTypeSubId(String typeSubId) {
        this.typeSubId = typeSubId;
    }

    public String getTypeSubName() {
        return typeSubName;
    }

    public void setTypeSubName(String typeSubName) {
        this.typeSubName = typeSubName;
    }

    public List<ShopEditListSubProd> getList() {
        return list;
    }

    public void setList(List<ShopEditListSubProd> list) {
        this.list = list;
    }
}
