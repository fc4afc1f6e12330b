/*
 * Persists a logged-in flag under the key logioned in the SAVE_NAME file through PreferenceUtil,
 * using the application instance as context; an unset flag reads as false.
 */
package com.sky.app.util;

import com.sky.app.base.MyApp;

public class SharedPreferenceutil {

    public static final String SAVE_NAME = "com.nj.crafts.craftsman";
    public static final String logioned = "logioned";

    public static void setiflogioned(boolean logion) {
        PreferenceUtil.putBoolean(MyApp.getInstance(), SAVE_NAME, logioned, logion);
    }

    public static Boolean getiflogioned() {
        return PreferenceUtil.getBoolean(MyApp.getInstance(), SAVE_NAME, logioned);
    }

}
