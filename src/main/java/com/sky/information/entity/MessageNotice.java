/*
 * Holds a single Boolean flag, updateui, which stays null until it is set.
 */
package com.sky.information.entity;

public class MessageNotice {

    Boolean updateui;

    public Boolean getUpdateui() {
        return updateui;
    }

    public void setUpdateui(Boolean updateui) {
        this.updateui = updateui;
    }
}
