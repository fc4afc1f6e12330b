/*
 * Receives the app in its constructor and a screen through attachView. getView() returns null once
 * detachView has run or the screen has been collected, and getAppComponent() reaches the app-wide
 * component.
 */
package com.sky.app.base;

import com.sky.http.component.AppComponent;

import java.lang.ref.WeakReference;

/**
 * Holds the screen weakly, so a request that answers after the screen is gone is dropped
 * (callers check isViewAttached before each getView()).
 */
public class BasePresenter<V extends BaseView> {
    private final MyApp app;
    private WeakReference<V> viewRef;

    public BasePresenter(MyApp app) {
        this.app = app;
    }

    public void attachView(V view) {
        viewRef = new WeakReference<>(view);
    }

    public void detachView() {
        if (viewRef != null) {
            // Clearing and then nulling makes isViewAttached false at once; a later attachView
            // starts a fresh reference.
            viewRef.clear();
            viewRef = null;
        }
    }

    public V getView() {
        return viewRef == null ? null : viewRef.get();
    }

    public boolean isViewAttached() {
        // True only while a view is attached and still reachable.
        return viewRef != null && viewRef.get() != null;
    }

    public AppComponent getAppComponent() {
        return app.getAppComponent();
    }
}
