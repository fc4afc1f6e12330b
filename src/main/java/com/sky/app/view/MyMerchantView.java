/*
 * Adds one argument-free callback, submitstore, to BaseView's methods.
 */
package com.sky.app.view;

import com.sky.app.base.BaseView;

public interface MyMerchantView extends BaseView {
    void submitstore();
}
