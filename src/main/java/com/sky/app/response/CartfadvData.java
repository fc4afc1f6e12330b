/*
 * One entry in the star-craftsman banner: the picture to show and the user it opens.
 */
package com.sky.app.response;

import java.io.Serializable;

/**
 * A star-craftsman banner entry.
 */
public class CartfadvData implements Serializable {
    private static final long serialVersionUID = 6443677138055303308L;
    /**
     * Image URL to display.
     */
    private String userPic;
    /**
     * Kept as a string, the form in which the server sends it.
     */
    private String userId;

    public String getUserPic() {
        return userPic;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
