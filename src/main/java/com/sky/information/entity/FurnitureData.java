/*
 * Holds one furniture category: a numeric type id, a name, an image address and a selection flag,
 * each behind a plain getter and setter.
 */
package com.sky.information.entity;

import java.io.Serializable;

/**
 * A furniture category of the menu. selected is local UI state only.
 */
public class FurnitureData implements Serializable {
    private static final long serialVersionUID = -2239885707384841488L;
    /**
     * typeId is an int, so a category whose id was never set reads as 0.
     */
    private int typeId;
    private String typeName;
    private String typeImage;
    private boolean selected;

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeImage() {
        return typeImage;
    }

    public void setTypeImage(String typeImage) {
        this.typeImage = typeImage;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * A new instance starts unselected, since boolean fields default to false.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
