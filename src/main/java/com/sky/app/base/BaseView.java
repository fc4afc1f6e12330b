/*
 * Three callbacks with no defaults, so every screen implements all of them.
 */
package com.sky.app.base;

/**
 * Callbacks every screen gets from its presenter around a request.
 */
public interface BaseView {
    void showProgress();

    void onCompleted();

    void onError(Throwable e);
}
