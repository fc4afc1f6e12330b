/*
 * Serializable holder of one delivery address. It carries the address and user ids, contact name
 * and mobile, the address text and a default flag, set and read through plain getters and setters
 * with no checks.
 */
package com.sky.information.entity;

import java.io.Serializable;

/**
 * A delivery address of the user. isDefault is 1 for the default address.
 */
public class AddressData implements Serializable {
    /**
     * Fixed version stamp: serialized copies keep reading back as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 3994302622576703322L;
    /**
     * Ids are held as text, so they are compared with equals, not ==.
     */
    private String id;
    private String userId;
    private String contactName;
    private String contactMobile;
    private String address;
    /**
     * An int starts at 0, so an address whose flag was never set reads as not default.
     */
    private int isDefault;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public void setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getIsDefault() {
        return isDefault;
    }

    /**
     * Any int is stored; no check limits it to 0 or 1.
     */
    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }
}
