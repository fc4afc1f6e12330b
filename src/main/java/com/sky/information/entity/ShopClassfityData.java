/*
 * Represents one store product category: an id and a name plus its list of ShopClassfityTwoData
 * sub-types.
 */
package com.sky.information.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A product category of a store with its sub-types.
 */
public class ShopClassfityData implements Serializable {
    private static final long serialVersionUID = 7261412586128747353L;
    private String typeId;
    private String typeName;
    /**
     * The list is stored by reference and is null until set; nothing checks that each sub-type's
     * typeId matches this typeId.
     */
    private List<ShopClassfityTwoData> subTypes;

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public List<ShopClassfityTwoData> getSubTypes() {
        return subTypes;
    }

    public void setSubTypes(List<ShopClassfityTwoData> subTypes) {
        this.subTypes = subTypes;
    }
}
