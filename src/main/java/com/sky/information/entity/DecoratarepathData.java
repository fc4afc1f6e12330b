/*
 * Serializable area entry for a filter list: an id, a display name and an image reference, all as
 * text.
 */
package com.sky.information.entity;

import java.io.Serializable;

/**
 * An area used to filter decoration markets.
 */
public class DecoratarepathData implements Serializable {
    /**
     * Fixed version stamp for serialized copies.
     */
    private static final long serialVersionUID = -1071060855984466878L;
    private String areaId;
    private String areaName;
    /**
     * Image reference kept as text; nothing here checks its form.
     */
    private String areaImage;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAreaImage() {
        return areaImage;
    }

    public void setAreaImage(String areaImage) {
        this.areaImage = areaImage;
    }
}
