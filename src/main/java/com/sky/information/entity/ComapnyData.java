/*
 * Serializable holder of ten text values of a company profile. All are String, so each can go into
 * an edit field and come back out unchanged. The class has no logic beyond its getters and
 * setters.
 */
package com.sky.information.entity;

import java.io.Serializable;

/**
 * The profile of the merchant's own company. All values are text shown in edit fields.
 */
public class ComapnyData implements Serializable {
    /**
     * Fixed version stamp; serialized copies read back while the fields stay compatible.
     */
    private static final long serialVersionUID = 8170261344203218998L;
    /**
     * storeLogo and storeBestImage hold image references as plain text; nothing here checks their
     * form.
     */
    private String storeLogo;
    private String storeBestImage;
    private String name;
    private String designIdea;
    /**
     * A single String, not a list; any splitting of it is left to the code that reads it.
     */
    private String domainList;
    private String companyInfo;
    private String address;
    private String contactName;
    private String contactMobile;
    /**
     * Like the other fields, this stays null until set, so a form filled from a fresh object has
     * empty values.
     */
    private String mainBusiness;

    public String getStoreLogo() {
        return storeLogo;
    }

    /**
     * Setters store the value as given; null is accepted and stays null.
     */
    public void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }

    public String getStoreBestImage() {
        return storeBestImage;
    }

    public void setStoreBestImage(String storeBestImage) {
        this.storeBestImage = storeBestImage;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesignIdea() {
        return designIdea;
    }

    public void setDesignIdea(String designIdea) {
        this.designIdea = designIdea;
    }

    public String getDomainList() {
        return domainList;
    }

    public void setDomainList(String domainList) {
        this.domainList = domainList;
    }

    public String getCompanyInfo() {
        return companyInfo;
    }

    public void setCompanyInfo(String companyInfo) {
        this.companyInfo = companyInfo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getMainBusiness() {
        return mainBusiness;
    }

    public void setMainBusiness(String mainBusiness) {
        this.mainBusiness = mainBusiness;
    }
}
