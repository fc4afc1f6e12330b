/*
 * Factory callback that builds the view for one pager page from its PageEntity, so callers can
 * supply custom page layouts.
 */
package com.chat.util.keyboard.interfaces;

import android.view.View;
import android.view.ViewGroup;

import com.chat.util.keyboard.data.PageEntity;

/**
 * Function:初始化 自定义表情布局
 */
public interface PageViewInstantiateListener<T extends PageEntity> {

    View instantiateItem(ViewGroup container, int position, T pageEntity);
}
