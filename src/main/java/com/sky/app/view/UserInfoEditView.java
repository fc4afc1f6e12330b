/*
 * Callback contract for profile editing: an image URL string and an argument-less edit signal.
 */
package com.sky.app.view;

import com.sky.app.base.BaseView;

public interface UserInfoEditView extends BaseView{
    void  updateimg(String imgurl);
    void  edituserinfo();
}
