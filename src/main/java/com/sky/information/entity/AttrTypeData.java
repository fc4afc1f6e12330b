/*
 * Serializable pair of an attribute type code and its display name, held as strings with plain
 * accessors. ProductAttr carries the same two fields.
 */
package com.sky.information.entity;

import java.io.Serializable;

public class AttrTypeData implements Serializable{
    private static final long serialVersionUID = 1938674085477168327L;
    private String attrType;
    private String attrTypeName;

    public String getAttrType() {
        return attrType;
    }

    public void setAttrType(String attrType) {
        this.attrType = attrType;
    }

    public String getAttrTypeName() {
        return attrTypeName;
    }

    public void setAttrTypeName(String attrTypeName) {
        this.attrTypeName = attrTypeName;
    }
}
