/*
 * Middle level of the region tree: one city inside a CityDataOne, holding its CityDataThree
 * districts.
 */
package com.sky.information.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A city with its districts.
 */
public class CityDataTwo implements Serializable {
    /**
     * Fixed version stamp for serialized copies.
     */
    private static final long serialVersionUID = -3159784378874532797L;
    private String cityId;
    private String cityName;
    /**
     * Null until set and stored as given, not copied, so code that walks the tree must check it.
     */
    private List<CityDataThree> areas;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public List<CityDataThree> getAreas() {
        return areas;
    }

    public void setAreas(List<CityDataThree> areas) {
        this.areas = areas;
    }
}
