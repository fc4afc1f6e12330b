/*
 * Base for activities: onCreate shows and binds the layout, then calls onViewsBound, initUI and
 * initData in that fixed order. It also offers a loading dialog that is built lazily and reused, a
 * shortcut that opens a URL in ShowWebActivity, and thin wrappers around the default EventBus. The
 * activity owns the dialog and dismisses it in onDestroy. Subscribers registered here must be
 * unregistered by the caller.
 */
package com.sky.app.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.sky.app.ShowWebActivity;
import com.sky.app.widget.ProgressLoadingDialog;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;

/**
 * An activity screen: shows getRootViewId() (none when 0), binds its views, then runs initUI()
 * and initData().
 */
public abstract class SimpleActivity extends AppCompatActivity {
    /**
     * Created on the first showLoadingDialog call and then reused, so repeated calls never stack
     * several dialogs.
     */
    private ProgressLoadingDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A subclass that returns 0 gets no content view and no ButterKnife binding, so its
        // annotated view fields stay unbound.
        if (getRootViewId() != 0) {
            setContentView(getRootViewId());
            ButterKnife.bind(this);
        }
        onViewsBound();
        initUI();
        initData();
    }

    /** Runs between binding the views and initUI(). */
    void onViewsBound() {
    }

    public abstract int getRootViewId();

    public abstract void initUI();

    public abstract void initData();

    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressLoadingDialog(this);
        }
        // Showing a dialog on an activity that is finishing can fail because its window is going
        // away, so the show is skipped then; the dialog object is still created.
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void startWeb(String url) {
        // The URL travels in the intent extra "murl".
        startActivity(new Intent(this, ShowWebActivity.class).putExtra("murl", url));
    }

    public void registerEvent(Object subscriber) {
        // EventBus throws when one subscriber registers twice, so a repeated call here does
        // nothing.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public void unregisterEvent(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void sendEvent(Object event) {
        EventBus.getDefault().post(event);
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy so the dialog is closed while its window still exists.
        dismissLoadingDialog();
        super.onDestroy();
    }
}
