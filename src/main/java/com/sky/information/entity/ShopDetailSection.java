/*
 * Each row is built by one of two constructors: the three-argument one passes isHeader and the
 * title on to SectionEntity, and the one-argument one passes a ShopDataInfo on.
 */
package com.sky.information.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * A row of the sectioned shop-home list: a header row carries a title, an item row a product.
 */
public class ShopDetailSection extends SectionEntity<ShopDataInfo> {
    private static final long serialVersionUID = 5320896017794138412L;

    /**
     * isMore is accepted for the callers but not kept: nothing reads it.
     */
    public ShopDetailSection(boolean isHeader, String header, boolean isMore) {
        super(isHeader, header);
    }

    public ShopDetailSection(ShopDataInfo t) {
        super(t);
    }
}
