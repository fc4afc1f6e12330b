/*
 * Holds the details of a single hiring post as private fields. Each field is reached only through
 * a getter and setter pair that stores or returns the value unchanged, with no validation and no
 * defaults beyond Java's own, so a string never set is null and a state never set is 0.
 */
package com.sky.information.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Detail of one hiring post.
 */
public class EmployDetailData implements Serializable {
    /**
     * Fixed version number for Java serialization; changing it makes instances serialized earlier
     * fail to deserialize.
     */
    private static final long serialVersionUID = -1918323329116744759L;
    private String title;
    private String startDay;
    private String address;
    private String mobile;
    private String professionName;
    private int state;
    private String workDetail;
    private List<String> allPics;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStartDay() {
        return startDay;
    }

    public void setStartDay(String startDay) {
        this.startDay = startDay;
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

    public String getProfessionName() {
        return professionName;
    }

    public void setProfessionName(String professionName) {
        this.professionName = professionName;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getWorkDetail() {
        return workDetail;
    }

    public void setWorkDetail(String workDetail) {
        this.workDetail = workDetail;
    }

    public List<String> getAllPics() {
        return allPics;
    }

    /**
     * The list reference is kept as given, not copied, so later changes to the caller's list show
     * through getAllPics.
     */
    public void setAllPics(List<String> allPics) {
        this.allPics = allPics;
    }
}
