/*
 * Describes one hiring post owned by the user, keeping only its title, contact number, address and
 * id as strings behind plain accessors.
 */
package com.sky.information.entity;

import java.io.Serializable;

/**
 * One of the user's own hiring posts.
 */
public class MyEmployData implements Serializable {
    private static final long serialVersionUID = 6272115611789029560L;
    private String title;
    /**
     * mobile is a String, so leading zeros or a plus sign survive; no format is checked.
     */
    private String mobile;
    private String address;
    private String id;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
