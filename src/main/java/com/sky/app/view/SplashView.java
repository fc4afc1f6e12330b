/*
 * Callback contract for a splash screen, receiving user info and an argument-less advertisement
 * signal.
 */
package com.sky.app.view;

import com.sky.app.base.BaseView;
import com.sky.information.entity.UserInfo;

public interface SplashView extends BaseView{
    void queruserinfo(UserInfo userInfo);
    void queradv();
}
