/*
 * Three text values for one comment row: the commenter's userhead, nickName and the comment
 * content. There are only getters and setters.
 */
package com.sky.information.entity;

import java.io.Serializable;

/**
 * The latest buyer comment on a product.
 */
public class CommentInfo implements Serializable {
    /**
     * Fixed version stamp for serialized copies.
     */
    private static final long serialVersionUID = 6525370273745690733L;
    private String userhead;
    private String nickName;
    private String content;

    public String getUserhead() {
        return userhead;
    }

    public void setUserhead(String userhead) {
        this.userhead = userhead;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getContent() {
        return content;
    }

    /**
     * Stores the text as given; null stays null.
     */
    public void setContent(String content) {
        this.content = content;
    }
}
