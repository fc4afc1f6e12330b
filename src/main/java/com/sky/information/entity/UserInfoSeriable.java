/*
 * Keeps one shared login session in a static field, which getInstance fills lazily, either from a
 * stored copy or as a new empty instance. getInstance's synchronized block and the static
 * synchronized SaveShareUSERObject and SetShareUSERObject all lock UserInfoSeriable.class, so
 * loading, replacing and saving never overlap; the instance setters are not synchronized. Changes
 * made through setmUserInfo or setPhone stay in memory until SaveShareUSERObject writes the
 * instance back.
 */
package com.sky.information.entity;

import com.sky.app.util.Constant;
import com.sky.app.util.SerializabelUtil;

import java.io.Serializable;

/**
 * The login session kept as one shared instance: the logged-in user and the phone number used to
 * log in. It is read from the file "logioninfo" under the base path and written back only by
 * SaveShareUSERObject.
 */
public class UserInfoSeriable implements Serializable {
    /**
     * Java serialization checks this value when reading, so changing it would stop a session saved
     * earlier from loading.
     */
    private static final long serialVersionUID = -3150412687235610862L;

    private static UserInfoSeriable instance;
    /**
     * Null until a user has logged in.
     */
    private UserInfo mUserInfo;
    /**
     * The login phone number, set by the login screen. Null until then.
     */
    private String phone;

    public static UserInfoSeriable getInstance() {
        synchronized (UserInfoSeriable.class) {
            if (instance == null) {
                try {
                    // A stored copy becomes the instance. Otherwise a new empty one is created.
                    Object ob = SerializabelUtil.ReadObject(Constant.getbasepath(), Constant.logioninfo);
                    if (ob != null) {
                        // SetShareUSERObject takes the same class lock already held here, which
                        // Java monitors allow because they are reentrant. A stored object of
                        // another type fails this cast with ClassCastException, which the catch
                        // below handles.
                        SetShareUSERObject((UserInfoSeriable) ob);
                    } else {
                        // This new instance is not written to disk until SaveShareUSERObject runs.
                        instance = new UserInfoSeriable();
                    }
                } catch (Exception e) {
                    // On a read error instance stays null, so callers get null and the next call
                    // tries again.
                    e.printStackTrace();
                }
            }
            return instance;
        }
    }

    /**
     * Does nothing until getInstance has loaded or created an instance.
     */
    public static synchronized void SaveShareUSERObject() {
        if (instance != null) {
            try {
                SerializabelUtil.SaveObject(Constant.getbasepath(), Constant.logioninfo, instance);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A null argument is ignored, so this can never clear the instance.
     */
    public static synchronized void SetShareUSERObject(UserInfoSeriable info) {
        if (info != null) {
            instance = info;
        }
    }

    public UserInfo getmUserInfo() {
        return mUserInfo;
    }

    public void setmUserInfo(UserInfo mUserInfo) {
        this.mUserInfo = mUserInfo;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
