/*
 * Holds the server's latest app version as a plain bean: an int versionNum, a download address and
 * a remark, none of them checked.
 */
package com.sky.information.entity;

import java.io.Serializable;

/**
 * The latest version of the app.
 */
public class VersionData implements Serializable {
    private static final long serialVersionUID = -5311315294359694995L;
    /**
     * Defaults to 0 when never set, so an unfilled instance reports version 0.
     */
    private int versionNum;
    private String downloadUrl;
    private String remark;

    public int getVersionNum() {
        return versionNum;
    }

    public void setVersionNum(int versionNum) {
        this.versionNum = versionNum;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
