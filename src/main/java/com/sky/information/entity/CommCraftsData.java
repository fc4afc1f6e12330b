/*
 * Wraps a list of CraftsmanData. The list starts empty, so the getter returns a non-null list
 * until the setter stores null.
 */
package com.sky.information.entity;

import java.util.ArrayList;
import java.util.List;

public class CommCraftsData{
    List<CraftsmanData> dataliest=new ArrayList<>();

    public List<CraftsmanData> getDataliest() {
        return dataliest;
    }

    public void setDataliest(List<CraftsmanData> dataliest) {
        this.dataliest = dataliest;
    }
}
