/*
 * Extends BaseView with three callbacks that each receive one string, and queruserinfo, which
 * receives a UserInfo.
 */
package com.sky.app.view;

import com.sky.app.base.BaseView;
import com.sky.information.entity.UserInfo;

public interface LogionView extends BaseView {
    void register(String qus);
    void repass(String qus);
    void messageinfo(String sing);
    void  queruserinfo(UserInfo mUserInfo);
}
