/*
 * Carries one page of FurnitureData for the type menu. The list starts empty, so getDataliest
 * returns null only after setDataliest(null).
 */
package com.sky.jpush.evendata;

import com.sky.information.entity.FurnitureData;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the furniture type menu.
 */
public class CommMenuData {
    List<FurnitureData> dataliest = new ArrayList<>();

    public List<FurnitureData> getDataliest() {
        return dataliest;
    }

    public void setDataliest(List<FurnitureData> dataliest) {
        this.dataliest = dataliest;
    }
}
