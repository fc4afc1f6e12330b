/*
 * Serializable entry for a hiring post in a list: the post id, the poster's picture and name,
 * profession, work details, start day and work, all as text with getters and setters only.
 */
package com.sky.information.entity;

import java.io.Serializable;

/**
 * A hiring post in the list.
 */
public class EmployData implements Serializable {
    /**
     * Fixed version stamp for serialized copies.
     */
    private static final long serialVersionUID = -6264899529141279957L;
    /**
     * The post's own id; the other fields are for display.
     */
    private String id;
    private String userPic;
    private String professionName;
    private String username;
    private String workDetail;
    /**
     * Kept as received text; no date parsing happens here.
     */
    private String startDay;
    private String work;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserPic() {
        return userPic;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }

    public String getProfessionName() {
        return professionName;
    }

    public void setProfessionName(String professionName) {
        this.professionName = professionName;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getWorkDetail() {
        return workDetail;
    }

    public void setWorkDetail(String workDetail) {
        this.workDetail = workDetail;
    }

    public String getStartDay() {
        return startDay;
    }

    public void setStartDay(String startDay) {
        this.startDay = startDay;
    }

    public String getWork() {
        return work;
    }

    public void setWork(String work) {
        // Stored as given; null stays null.
        this.work = work;
    }
}
