/*
 * Groups a named attribute group with its list of ProductAttr options; the list is stored and
 * returned as the same reference.
 */
package com.sky.information.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A product attribute group with its options.
 */
public class ProductAttrData implements Serializable {
    private static final long serialVersionUID = -5400381896625817229L;
    private String typeName;
    /**
     * A list never set is null rather than empty.
     */
    private List<ProductAttr> attrs;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public List<ProductAttr> getAttrs() {
        return attrs;
    }

    public void setAttrs(List<ProductAttr> attrs) {
        this.attrs = attrs;
    }
}
