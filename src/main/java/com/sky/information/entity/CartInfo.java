/*
 * Pairs a tab label with the order-state code it filters by. Both are given to the constructor,
 * and setters allow later change.
 */
package com.sky.information.entity;

import java.io.Serializable;

/**
 * An order-state tab: the label shown and the order-state code used as filter (null for all).
 */
public class CartInfo implements Serializable {
    /**
     * Fixed version stamp for serialized copies.
     */
    private static final long serialVersionUID = 1110706930292849362L;
    private String name;
    /**
     * Held as text, so codes are compared as strings, not numbers.
     */
    private String type;

    /**
     * There is no no-argument constructor, so every instance is created with both values given.
     */
    public CartInfo(String name, String type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
