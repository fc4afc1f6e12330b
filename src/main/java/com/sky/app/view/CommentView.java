/*
 * Adds to BaseView commentsucc, which takes nothing, and updateimg, which takes path strings.
 */
package com.sky.app.view;

import com.sky.app.base.BaseView;

import java.util.List;

public interface CommentView extends BaseView {
    void commentsucc();
    void updateimg(List<String> imgPath);
}
