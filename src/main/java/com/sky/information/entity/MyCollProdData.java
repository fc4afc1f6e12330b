/*
 * Represents one collected item that can carry product details or store details, each as a nested
 * object, beside the collected id in value.
 */
package com.sky.information.entity;

import java.io.Serializable;

/**
 * A collection entry: a product or a store; value is the collected id.
 */
public class MyCollProdData implements Serializable {
    private static final long serialVersionUID = 448715347755228487L;
    private String value;
    /**
     * The two nested parts are independent and either may be null; nothing here ensures that
     * exactly one is set.
     */
    private MyCollectProducts products;
    private MyCollectStores storeBriefVo;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public MyCollectProducts getProducts() {
        return products;
    }

    public void setProducts(MyCollectProducts products) {
        this.products = products;
    }

    public MyCollectStores getStoreBriefVo() {
        return storeBriefVo;
    }

    public void setStoreBriefVo(MyCollectStores storeBriefVo) {
        this.storeBriefVo = storeBriefVo;
    }
}
