/*
 * Holds the content of one share: title, link, body text and a picture address, each a string
 * passed through plain accessors with no checks.
 */
package com.sky.information.entity;

import java.io.Serializable;

/**
 * Share content sent by a web page.
 */
public class ShareData implements Serializable {
    private static final long serialVersionUID = -172131841451180991L;
    private String title;
    /**
     * linkUrl is not validated, so an empty or malformed address is stored as given.
     */
    private String linkUrl;
    private String content;
    private String companyPic;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCompanyPic() {
        return companyPic;
    }

    public void setCompanyPic(String companyPic) {
        this.companyPic = companyPic;
    }
}
