/*
 * Callback for one emoticon click, with an action type and delete-button flag.
 */
package com.chat.util.keyboard.interfaces;

/**
 * Function: 单个表情点击接口
 */
public interface EmoticonClickListener<T> {

    void onEmoticonClick(T emoticon, int actionType, boolean isDelBtn);
}
