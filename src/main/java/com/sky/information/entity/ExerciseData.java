/*
 * Carries one activity entry as four text fields, each set and read through a plain getter and
 * setter with no checks, so any field never set stays null.
 */
package com.sky.information.entity;

import java.io.Serializable;

/**
 * An activity of a decoration market.
 */
public class ExerciseData implements Serializable {
    private static final long serialVersionUID = 6255657431783477579L;
    private String activityPicUrl;
    private String activityTitle;
    private String activityBody;
    /**
     * activityStart is kept as free text; no date parsing or format check happens here, so any
     * string, including an empty one, is stored.
     */
    private String activityStart;

    public String getActivityPicUrl() {
        return activityPicUrl;
    }

    public void setActivityPicUrl(String activityPicUrl) {
        this.activityPicUrl = activityPicUrl;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public String getActivityBody() {
        return activityBody;
    }

    public void setActivityBody(String activityBody) {
        this.activityBody = activityBody;
    }

    public String getActivityStart() {
        return activityStart;
    }

    public void setActivityStart(String activityStart) {
        this.activityStart = activityStart;
    }
}
