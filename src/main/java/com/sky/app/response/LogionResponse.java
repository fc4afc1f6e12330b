/*
 * Response holding one UserInfo object next to the inherited error code and message.
 */
package com.sky.app.response;

import com.sky.information.entity.UserInfo;

/**
 * 功能: 登陆传递的bean  <br>
 */

public class LogionResponse extends  BaseResponse{
    private static final long serialVersionUID = 7734534485364466675L;

    /**
     * Stays null when no payload was set.
     */
    UserInfo data;

    public UserInfo getData() {
        return data;
    }

    public void setData(UserInfo data) {
        this.data = data;
    }
}
