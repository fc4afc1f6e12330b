/*
 * One entry in a list of craftsmen looking for work. It holds picture, profession, name,
 * introduction, seniority, last-active time and user id, all as text, with getters and setters
 * only.
 */
package com.sky.information.entity;

import java.io.Serializable;

/**
 * A craftsman looking for work.
 */
public class CraftFindData implements Serializable {
    /**
     * Fixed version stamp for serialized copies.
     */
    private static final long serialVersionUID = -1632097696692211964L;
    private String userPic;
    private String professionName;
    private String userName;
    private String introduction;
    private String seniority;
    /**
     * Kept as received text; no date parsing happens here.
     */
    private String livelyTime;
    /**
     * The only identifier in the entry; every other field is for display.
     */
    private String userId;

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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getSeniority() {
        return seniority;
    }

    public void setSeniority(String seniority) {
        this.seniority = seniority;
    }

    public String getLivelyTime() {
        return livelyTime;
    }

    public void setLivelyTime(String livelyTime) {
        this.livelyTime = livelyTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
