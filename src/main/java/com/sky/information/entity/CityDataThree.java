/*
 * Leaf of the region tree under CityDataTwo: a district id and name, both as text.
 */
package com.sky.information.entity;

import java.io.Serializable;

/**
 * A district of a city.
 */
public class CityDataThree implements Serializable {
    /**
     * Fixed stamp so serialized trees read back while the fields stay unchanged.
     */
    private static final long serialVersionUID = 217322889666819666L;
    private String areaId;
    private String areaName;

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
}
