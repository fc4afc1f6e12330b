/*
 * Adapts store category data to the sectioned list base class, building header rows from any
 * header object and item rows from a ShopClassfityTwoData.
 */
package com.sky.information.entity;

import com.sky.app.widget.SectionEntityTwo;

/**
 * A row of the sectioned category list: a header row holds a ShopClassfityData as header, an item
 * row a ShopClassfityTwoData as t.
 */
public class ShopClassifitySection extends SectionEntityTwo<ShopClassfityTwoData> {
    private static final long serialVersionUID = -6088162530917452374L;

    /**
     * isMore is accepted for the callers but not kept: nothing reads it.
     */
    public ShopClassifitySection(boolean isHeader, Object header, boolean isMore) {
        super(isHeader, header);
    }

    /**
     * Builds an item row by handing the sub-type straight to the base constructor.
     */
    public ShopClassifitySection(ShopClassfityTwoData t) {
        super(t);
    }
}
