/*
 * Serializable profile of a craftsman. It holds a picture, name, introduction, busy flag, skill,
 * address, mobile, seniority and a list of case pictures, all with plain getters and setters.
 */
package com.sky.information.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The profile of the logged-in craftsman. isBusy is 1 when busy; seniority is the number of years
 * as text.
 */
public class CraftBaseData implements Serializable {
    /**
     * Fixed version stamp for serialized copies.
     */
    private static final long serialVersionUID = -1988357006142794416L;
    private String pic;
    private String name;
    private String introduction;
    /**
     * int starting at 0, so a profile whose flag was never set reads as not busy.
     */
    private int isBusy;
    private String skill;
    private String address;
    private String mobile;
    /**
     * Held as text, so it must be parsed before any comparison of years.
     */
    private String seniority;
    /**
     * Stored as given, not copied, and null until set; code that iterates it must check for null.
     */
    private List<String> caseShow;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public int getIsBusy() {
        return isBusy;
    }

    public void setIsBusy(int isBusy) {
        // Any int is stored; the class comment defines only 1, busy.
        this.isBusy = isBusy;
    }

    public String getSkill() {
        return skill;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSeniority() {
        return seniority;
    }

    public void setSeniority(String seniority) {
        this.seniority = seniority;
    }

    public List<String> getCaseShow() {
        return caseShow;
    }

    public void setCaseShow(List<String> caseShow) {
        this.caseShow = caseShow;
    }
}
