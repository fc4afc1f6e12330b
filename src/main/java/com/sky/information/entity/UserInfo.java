/*
 * Holds the logged-in user's identity and the three int flags as a plain bean. UserInfoSeriable
 * keeps one of these as its mUserInfo and passes itself to SerializabelUtil.SaveObject, so this
 * object is stored together with the session.
 */
package com.sky.information.entity;

import java.io.Serializable;

/**
 * The logged-in user. isStore is the role, state whether the store fee is paid, isSign whether
 * the user signed in today.
 */
public class UserInfo implements Serializable {
    private static final long serialVersionUID = -3581822668355620285L;
    private String userId;
    private String nickName;
    private String userPic;
    /**
     * storeId is separate from isStore, and nothing here keeps the two consistent.
     */
    private String storeId;
    /**
     * isStore, state and isSign have no range check and default to 0 when never set.
     */
    private int isStore;
    private int state;
    private int isSign;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserPic() {
        return userPic;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public int getIsStore() {
        return isStore;
    }

    public void setIsStore(int isStore) {
        this.isStore = isStore;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getIsSign() {
        return isSign;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }
}
