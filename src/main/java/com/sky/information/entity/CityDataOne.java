/*
 * Top level of a three-level region tree: a province holds CityDataTwo cities, and each city holds
 * CityDataThree districts. All three types are Serializable, so a whole tree can be serialized as
 * one object graph, provided the lists in it are serializable too.
 */
package com.sky.information.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A province with its cities.
 */
public class CityDataOne implements Serializable {
    /**
     * Fixed version stamp for serialized trees.
     */
    private static final long serialVersionUID = -7328384416220444343L;
    private String provinceId;
    private String provinceName;
    /**
     * Null until set and stored as given, so code that walks the tree must check it before
     * iterating.
     */
    private List<CityDataTwo> citys;

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public List<CityDataTwo> getCitys() {
        return citys;
    }

    public void setCitys(List<CityDataTwo> citys) {
        this.citys = citys;
    }
}
