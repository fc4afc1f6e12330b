/*
 * Callback that binds one emoticon, or a delete button, into an EmoticonsAdapter view holder at a
 * given position.
 */
package com.chat.util.keyboard.interfaces;

import android.view.ViewGroup;

import com.chat.util.keyboard.adpater.EmoticonsAdapter;

/**
 * Function: 表情显示和事件绑定
 */
public interface EmoticonDisplayListener<T> {

    void onBindView(int position, ViewGroup parent, EmoticonsAdapter.ViewHolder viewHolder, T emoticon, boolean isDelBtn);
}
