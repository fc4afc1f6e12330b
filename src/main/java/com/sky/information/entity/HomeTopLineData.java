/*
 * Wraps a single headline string; the getter returns whatever the setter last stored, or null if
 * it was never set.
 */
package com.sky.information.entity;

import java.io.Serializable;

/**
 * A headline of the home page, shown by the home tab's scrolling headline row.
 */
public class HomeTopLineData implements Serializable {
    private static final long serialVersionUID = 4456263445056437956L;
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
